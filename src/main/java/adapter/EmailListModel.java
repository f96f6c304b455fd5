/*
 * Backs the edit-profile e-mail list: each row is built in code as a radio button, the address
 * text and a trash icon. Taps call setMainEmail or removeEmail, which change the shared emails
 * list and the two main-address indexes, then redraw every row. The activity later reads emails,
 * deletedEmails and the indexes. The adapter works directly on these public lists, so any outside
 * change to them needs notifyChanged before the list shows it.
 */
package adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.taldator.braletia.R;
import br.com.taldator.braletia.userManagement.boundary.EditProfileActivity;
import br.com.taldator.braletia.userManagement.entity.UserEmailJson;

import app.ble.DensityUtils;

import java.util.ArrayList;

/**
 * List of the user's e-mail addresses on the edit-profile screen. Each row shows a radio button
 * that makes the address the main one, the address, and a trash icon that removes it. Removed
 * addresses that came from the server (they have an id) are collected in deletedEmails so the save
 * request can send them.
 */
public final class EmailListModel extends RecyclerView.Adapter<EmailListModel.EmailHolder> {

    /**
     * Stored but not used by any method in this class.
     */
    public final EditProfileActivity activity;
    /**
     * Backing list in display order; row positions and both main indexes refer to positions in it.
     */
    public ArrayList<UserEmailJson> emails = new ArrayList<>();
    /**
     * Server ids of removed addresses, in removal order; an address without an id is dropped
     * without being recorded.
     */
    public ArrayList<Long> deletedEmails = new ArrayList<>();
    /**
     * Position of the chosen main address when it is confirmed, or -1 when there is none.
     */
    public int mainEmailIndex = -1;
    /**
     * Position of the chosen main address when it is unconfirmed, or -1; removeEmail shifts it the
     * same way as mainEmailIndex.
     */
    public int unconfirmedMainEmailIndex = -1;

    public EmailListModel(EditProfileActivity activity) {
        this.activity = activity;
    }

    /**
     * Redraws every row, because changing the main flag affects all the radio buttons, not just
     * the tapped one.
     */
    public void notifyChanged() {
        notifyDataSetChanged();
    }

    @Override
    public EmailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is laid out in code with no XML, so it fills the list width and is only as tall
        // as its tallest child.
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.setOrientation(LinearLayout.HORIZONTAL);

        RadioButton mainButton = new RadioButton(parent.getContext());
        LinearLayout.LayoutParams mainParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // DensityUtils.dp turns dp into pixels, so the margins look the same on any screen
        // density.
        mainParams.setMargins(DensityUtils.dp(16), DensityUtils.dp(16), 0, DensityUtils.dp(16));
        mainButton.setLayoutParams(mainParams);
        row.addView(mainButton);

        TextView emailText = new TextView(parent.getContext());
        LinearLayout.LayoutParams emailParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Weight 1 gives the text all the width left over, which pushes the trash icon to the
        // right edge.
        emailParams.weight = 1;
        emailParams.setMargins(DensityUtils.dp(8), DensityUtils.dp(21), 0, DensityUtils.dp(21));
        emailText.setLayoutParams(emailParams);
        emailText.setTextSize(16);
        row.addView(emailText);

        ImageView trashIcon = new ImageView(parent.getContext());
        LinearLayout.LayoutParams trashParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        trashParams.setMargins(DensityUtils.dp(16), DensityUtils.dp(16), DensityUtils.dp(21), DensityUtils.dp(16));
        trashIcon.setLayoutParams(trashParams);
        trashIcon.setImageResource(R.drawable.ic_action_delete);
        row.addView(trashIcon);

        return new EmailHolder(row, mainButton, emailText, trashIcon);
    }

    @Override
    public void onBindViewHolder(final EmailHolder holder, int position) {
        UserEmailJson email = emails.get(position);
        holder.emailText.setText(email.getEmail());
        // Set on every bind because a recycled holder may still show the state of an earlier
        // address.
        holder.mainButton.setChecked(email.isMainEmail());
        holder.mainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, not when the row is bound, so it
                // stays correct after earlier rows are removed. It is -1 if the row is already
                // gone, and the bounds check then ignores the tap.
                setMainEmail(holder.getAdapterPosition());
            }
        });
        holder.trashIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeEmail(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // emails is public and can be set to null; an empty list is shown in that case.
        return emails != null ? emails.size() : 0;
    }

    /** Marks the address at position as the only main one. */
    public void setMainEmail(int position) {
        // Taps on a row that has already been removed arrive as -1 and are dropped here.
        if (position < 0 || position >= emails.size()) {
            return;
        }
        // Clearing every other flag keeps at most one address marked as main.
        for (int i = 0; i < emails.size(); i++) {
            emails.get(i).setMainEmail(i == position);
        }
        UserEmailJson email = emails.get(position);
        // A confirmed choice is stored in mainEmailIndex and an unconfirmed one in
        // unconfirmedMainEmailIndex; the other field keeps its earlier value.
        if (email.isConfirmed()) {
            mainEmailIndex = position;
        } else {
            unconfirmedMainEmailIndex = position;
        }
        notifyChanged();
    }

    /** Removes the address at position; one that came from the server is kept for deletion. */
    public void removeEmail(int position) {
        if (position < 0 || position >= emails.size()) {
            return;
        }
        // Removing shifts every later address up by one position.
        UserEmailJson email = emails.remove(position);
        // A null id means the address was added locally, so the server has nothing to delete.
        if (email.getId() != null) {
            deletedEmails.add(email.getId());
        }
        // Keeps the index pointing at the same address. For example, with mainEmailIndex 3,
        // removing position 1 makes it 2, and removing position 3 clears it to -1.
        if (mainEmailIndex == position) {
            mainEmailIndex = -1;
        } else if (mainEmailIndex > position) {
            mainEmailIndex--;
        }
        if (unconfirmedMainEmailIndex == position) {
            unconfirmedMainEmailIndex = -1;
        } else if (unconfirmedMainEmailIndex > position) {
            unconfirmedMainEmailIndex--;
        }
        notifyChanged();
    }

    /**
     * Holds direct references to the three child views built in onCreateViewHolder, so binding
     * needs no view lookups.
     */
    public static final class EmailHolder extends RecyclerView.ViewHolder {
        public final RadioButton mainButton;
        public final TextView emailText;
        public final ImageView trashIcon;

        public EmailHolder(View itemView, RadioButton mainButton, TextView emailText, ImageView trashIcon) {
            super(itemView);
            this.mainButton = mainButton;
            this.emailText = emailText;
            this.trashIcon = trashIcon;
        }
    }
}
