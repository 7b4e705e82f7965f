/*
 * Turns a finished short dynamic link task into a share sheet: on success the short link text goes
 * into an ACTION_SEND plain-text intent, launched through a chooser titled Share via.
 */
package app.invite;

import android.content.Intent;
import android.net.Uri;

import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.inviteFriends.InviteFriendsFragment;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.ShortDynamicLink;

/**
 * Shares the short link through an ACTION_SEND chooser when the task succeeds.
 */
public class InviteShareListener implements OnCompleteListener<ShortDynamicLink> {

    public final InviteFriendsFragment fragment;

    public InviteShareListener(InviteFriendsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(Task<ShortDynamicLink> task) {
        // A failed task is ignored, and the user sees no message.
        if (task.isSuccessful()) {
            try {
                Uri shortLink = task.getResult().getShortLink();
                task.getResult().getPreviewLink();
                Intent shortIntent = new Intent();
                shortIntent.setAction(Intent.ACTION_SEND);
                shortIntent.setType("text/plain");
                shortIntent.putExtra(Intent.EXTRA_TEXT, shortLink.toString());
                fragment.startActivity(Intent.createChooser(shortIntent, "Share via"));

            } catch (Exception e) {
                // Any exception while reading the result or starting the chooser is only printed,
                // so the share sheet silently does not open.
                e.printStackTrace();
            }
        }
    }
}
