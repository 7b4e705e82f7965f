package app.invite;

import android.content.Intent;
import android.net.Uri;

import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.inviteFriends.InviteFriendsFragment;

import f.g.a.b.n.d_2;
import f.g.a.b.n.i_2;
import f.g.c.n.c_2;

/**
 * Shares the short link through an ACTION_SEND chooser when the task succeeds.
 */
public class InviteShareListener implements d_2<c_2> {

    public final InviteFriendsFragment fragment;

    public InviteShareListener(InviteFriendsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(i_2<c_2> task) {
        // Nothing is shared and no message is shown when the task did not succeed.
        if (task.l()) {
            // Any exception from reading the result or starting the chooser is only logged, so the
            // share silently does nothing.
            try {
                Uri shortLink = task.j().d();
                task.j().e();
                Intent shortIntent = new Intent();
                shortIntent.setAction(Intent.ACTION_SEND);
                shortIntent.setType("text/plain");
                shortIntent.putExtra(Intent.EXTRA_TEXT, shortLink.toString());
                fragment.startActivity(Intent.createChooser(shortIntent, "Share via"));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
