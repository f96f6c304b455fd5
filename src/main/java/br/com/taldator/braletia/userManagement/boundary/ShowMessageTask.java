/*
 * Runnable that builds and shows a title-and-message alert for EditProfileActivityOld. Its OK
 * button goes to CancelAndFinishListener, which reaches the activity through this task's owner
 * field, cancels the dialog and finishes the owner.
 */
package br.com.taldator.braletia.userManagement.boundary;

import androidx.appcompat.app.AlertDialog;

import br.com.taldator.braletia.R;

public final  class ShowMessageTask implements Runnable {
    public final String message;
    public final String title;

    public final EditProfileActivityOld owner;

    public ShowMessageTask(EditProfileActivityOld owner, String title, String message) {
        this.owner = owner;
        this.title = title;
        this.message = message;
    }

    @Override
    public void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(owner);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(owner.getResources().getString(R.string.ok_button), new CancelAndFinishListener(this));
        builder.show();
    }
}
