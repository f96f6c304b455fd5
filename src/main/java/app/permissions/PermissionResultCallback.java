package app.permissions;

import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;

import br.com.taldator.braletia.R;

import app.listeners.DoorListFragment;

/**
 * Result of the runtime permission the door list asks for (location, showErrorCode 5). A refusal
 * shows the necessary-permission warning; a grant needs nothing more, the user retries the action.
 */
public final class PermissionResultCallback implements ActivityResultCallback<Boolean> {
    public final DoorListFragment fragment;
    public final int kind;

    public PermissionResultCallback(DoorListFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(Boolean isGranted) {
        if (!isGranted) {
            Toast.makeText(fragment.context, R.string.warning_necessary_permission, Toast.LENGTH_SHORT).show();
        }
    }
}
