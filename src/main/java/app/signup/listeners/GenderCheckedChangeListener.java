/*
 * Records the user's gender choice on the profile fragment. It maps the position of the checked
 * button among rgGender's children to a text label.
 */
package app.signup.listeners;

import android.view.View;
import android.widget.RadioGroup;

import com.zalmevel.mblnepal.ui.preLogin.fragments.signup.SignUpProfileCompleteFragment;

public class GenderCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final SignUpProfileCompleteFragment profileFragment;

    public GenderCheckedChangeListener(SignUpProfileCompleteFragment profileFragment) {
        this.profileFragment = profileFragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The checked ID is read from the fragment's rgGender, not from the group argument. With
        // nothing checked the ID is -1, findViewById returns null and indexOfChild returns -1.
        int radioButtonID = profileFragment.rgGender.getCheckedRadioButtonId();
        View radioButton = profileFragment.rgGender.findViewById(radioButtonID);
        int idx = profileFragment.rgGender.indexOfChild(radioButton);
        // Child 0 gives "Male" and child 1 gives "Female". Any other index, including -1, leaves
        // gender at its previous value.
        switch (idx) {
            case 0:
                profileFragment.gender = "Male";
                break;
            case 1:
                profileFragment.gender = "Female";
                break;
        }
    }
}
