package com.zalmevel.mblnepal;

import android.nfc.NdefMessage;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for an NFC tag held to the phone (a device Robolectric lacks): a writable NDEF tag made
 * with the platform's own Tag.createMockTag, and Robolectric shadows of the Ndef technology and its
 * connection that keep what is written in memory, by tag id, instead of talking to the NFC chip.
 */
public final class NfcTagStandIn {

    private static final Map<String, NdefMessage> WRITTEN = new ConcurrentHashMap<>();

    private NfcTagStandIn() {
    }

    /** A blank writable NDEF tag with the given id. */
    public static Tag blankTag(byte[] id) {
        Bundle ndef = new Bundle();
        ndef.putInt(Ndef.EXTRA_NDEF_MAXLENGTH, 512);
        ndef.putInt(Ndef.EXTRA_NDEF_CARDSTATE, Ndef.NDEF_MODE_READ_WRITE);
        ndef.putInt(Ndef.EXTRA_NDEF_TYPE, Ndef.TYPE_2);
        WRITTEN.remove(key(id));
        return Tag.createMockTag(id, new int[]{TagTechnology.NDEF}, new Bundle[]{ndef}, 0L);
    }

    /** The message last written to the tag with this id, or null. */
    public static NdefMessage written(byte[] id) {
        return WRITTEN.get(key(id));
    }

    private static String key(byte[] id) {
        return java.util.Arrays.toString(id);
    }

    /** The tag's NDEF technology: writes go to memory. */
    @Implements(Ndef.class)
    public static class NdefStandIn extends ConnectionStandIn {
        @RealObject
        private Ndef ndef;

        @Implementation
        protected boolean isWritable() {
            return true;
        }

        @Implementation
        protected int getMaxSize() {
            return 512;
        }

        @Implementation
        protected void writeNdefMessage(NdefMessage message) {
            WRITTEN.put(key(ndef.getTag().getId()), message);
        }

        @Implementation
        protected boolean canMakeReadOnly() {
            return false;
        }
    }

    /** The connection to the tag: always there while it is held to the phone. */
    @Implements(className = "android.nfc.tech.BasicTagTechnology")
    public static class ConnectionStandIn {
        @Implementation
        protected void connect() {
        }

        @Implementation
        protected void close() {
        }

        @Implementation
        protected boolean isConnected() {
            return true;
        }
    }
}
