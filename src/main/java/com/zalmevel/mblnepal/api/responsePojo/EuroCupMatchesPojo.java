/*
 * Holds a response whose data part is a list of match entries, each a DataBean of eleven strings
 * for teams, ids, images, round, date and time. Gson annotations map two envelope fields to
 * capitalised JSON keys, and every field is public with a plain getter and setter, with no parsing
 * or checks.
 */
package com.zalmevel.mblnepal.api.responsePojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EuroCupMatchesPojo {

    @SerializedName("AccessToken")
    public String accessToken;
    @SerializedName("TokenStatus")
    public String tokenStatus;
    /**
     * With no annotation Gson uses the field name as the key, so message, success and data must
     * keep these exact names.
     */
    public String message;
    public String success;
    /**
     * Null if never set; getData returns this same list, not a copy, so a caller's changes to it
     * show up in this object.
     */
    public List<DataBean> data;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getTokenStatus() {
        return tokenStatus;
    }

    public void setTokenStatus(String tokenStatus) {
        this.tokenStatus = tokenStatus;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * date and time are separate strings never parsed here, so any format check or combining
         * into one moment is left to the caller.
         */
        public String date;
        /**
         * Text rather than a boolean, so no conversion to true or false happens here.
         */
        public String isParticipate;
        public String matchId;
        public String round;
        public String team1;
        public String team2;
        /**
         * Each side has a name, an id and an image, paired by suffix: team1 goes with teamoneId
         * and teamoneImage, team2 with teamtwoId and teamtwoImage.
         */
        public String teamoneId;
        public String teamoneImage;
        public String teamtwoId;
        public String teamtwoImage;
        public String time;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getIsParticipate() {
            return isParticipate;
        }

        public void setIsParticipate(String isParticipate) {
            this.isParticipate = isParticipate;
        }

        public String getMatchId() {
            return matchId;
        }

        public void setMatchId(String matchId) {
            this.matchId = matchId;
        }

        public String getRound() {
            return round;
        }

        public void setRound(String round) {
            this.round = round;
        }

        public String getTeam1() {
            return team1;
        }

        public void setTeam1(String team1) {
            this.team1 = team1;
        }

        public String getTeam2() {
            return team2;
        }

        public void setTeam2(String team2) {
            this.team2 = team2;
        }

        public String getTeamoneId() {
            return teamoneId;
        }

        public void setTeamoneId(String teamoneId) {
            this.teamoneId = teamoneId;
        }

        public String getTeamoneImage() {
            return teamoneImage;
        }

        public void setTeamoneImage(String teamoneImage) {
            this.teamoneImage = teamoneImage;
        }

        public String getTeamtwoId() {
            return teamtwoId;
        }

        public void setTeamtwoId(String teamtwoId) {
            this.teamtwoId = teamtwoId;
        }

        public String getTeamtwoImage() {
            return teamtwoImage;
        }

        public void setTeamtwoImage(String teamtwoImage) {
            this.teamtwoImage = teamtwoImage;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
