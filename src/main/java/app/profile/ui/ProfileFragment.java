/*
 * Profile tab that shows the stored user's photo, name, e-mails, identity document and device
 * name. onCreateView binds the views and fills the text fields from the local UserStore without
 * the photo. setTabEnabled builds a GetUserRequest presenter once, enqueues a get26 request
 * answered by GetUserCallback, and redraws at once from stored data with the photo. onDestroy
 * clears the presenter's references.
 */
package app.profile.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.taldator.braletia.ApplicationApp;
import br.com.taldator.braletia.R;
import br.com.taldator.braletia.braletiaManagement.BraletiaServer;
import br.com.taldator.braletia.userManagement.entity.UserEmailJson;
import br.com.taldator.braletia.userManagement.entity.UserJson;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestCreator;

import app.braletia.open.MainFragment;
import app.braletia.open.NavigationHost;
import app.network.GetUserCallback;
import app.network.GetUserRequest;
import app.persistence.UserStore;

import app.image.CircleImageTransformation;
import app.util.UrlUtils;
import network.RetrofitFactory;
import app.core.DeviceName;

import retrofit2.Retrofit;

public class ProfileFragment extends MainFragment implements ProgressView {
    /**
     * View fields are bound in onCreateView; setRefreshing checks most of them for null before
     * writing.
     */
    public ImageView photoView;
    public TextView nameText, emailText, rgText, cpfText, deviceText, smartPhoneText, pendingEmailText;
    public ImageView editButton;
    /**
     * Created lazily by setTabEnabled and kept for later calls.
     */
    public GetUserRequest presenter;
    /**
     * Kept across onCreateView calls so an inflation failure can fall back to the previous view.
     */
    public View rootView;

    @Override
    public final void setRefreshing(boolean refreshing) {
        if (isAdded()) {
            // Reads the user from the application's realm through a new UserStore on each call.
            // The user is dereferenced below without a null check, so a stored user must exist.
            UserStore store = new UserStore(((ApplicationApp)getActivity().getApplication()).realm, 2);
            UserJson user = store.loadUser();
            Log.e(">>>>> ", "PROFILE SET FIELDS");

            // The photo is fetched only when refreshing is true. onCreateView passes false, so the
            // first draw shows text only and setTabEnabled loads the picture.
            if (photoView != null && refreshing) {
                Log.e(">>>>> ", "PROFILE PEGANDO FOTO!");
                String fullPhotoUrl = user.getPhotoUrl();
                // A null or empty photo URL falls back to joining the API base with the user's
                // photo value through UrlUtils.joinUrl.
                if (fullPhotoUrl == null || fullPhotoUrl.equals("")){
                    fullPhotoUrl = UrlUtils.joinUrl("https://api.example/", user.getPhoto());
                }
                RequestCreator request = Picasso.get().load(fullPhotoUrl);
                // requestData is the same RequestCreator as request, so resize and centerCrop
                // configure the one request loaded below.
                RequestCreator requestData = request;
                requestData.resize(240, 240);
                requestData.centerCrop(17);
                request.noFade();
                // Memory and network caching are both off, so each refresh downloads the photo
                // again.
                request.memoryPolicy(MemoryPolicy.NO_CACHE);
                request.networkPolicy(NetworkPolicy.NO_CACHE);
                request.transform(new CircleImageTransformation());
                request.into(photoView);
            }

            if (nameText != null) nameText.setText(user.getFirstName() + " " + user.getSurname());

            if (emailText != null && pendingEmailText != null) {
                String pendingEmail = null;
                String mainEmail = null;
                if (user.getUserEmails() != null) {
                    // Only main e-mails count: an unconfirmed one becomes the pending text and a
                    // confirmed one the main text, and a later match overwrites an earlier one. If
                    // no confirmed main e-mail exists, emailText is set to null.
                    for (UserEmailJson email : user.getUserEmails()) {
                        if (!email.isConfirmed() && email.isMainEmail()) {
                            pendingEmail = getResources().getString(R.string.email_pending) + " " + email.getEmail();
                        } else if (email.isConfirmed() && email.isMainEmail()) {
                            mainEmail = getResources().getString(R.string.main_mail) + " " + email.getEmail();
                        }
                    }
                }

                // The pending line is shown only when an unconfirmed main e-mail was found;
                // otherwise it collapses with GONE.
                if (pendingEmail != null) {
                    pendingEmailText.setText(pendingEmail);
                    emailText.setText(mainEmail);

                    pendingEmailText.setVisibility(View.VISIBLE);
                } else {
                    pendingEmailText.setVisibility(View.GONE);
                    emailText.setText(mainEmail);
                }
            }

            if (cpfText != null && rgText != null) {
                if (user.isForeigner()) {
                    cpfText.setText(getResources().getString(R.string.passport_1) + " " + user.getPassport());
                    // Foreigners see the passport on the CPF line, and the RG line is made
                    // INVISIBLE.
                    rgText.setVisibility(View.INVISIBLE);
                } else {
                    String cpf = user.getCpf();
                    // Formats an eleven-digit CPF with dots and a dash, so 12345678901 becomes
                    // 123.456.789-01; the value must have at least nine characters for these
                    // substrings.
                    cpf = cpf.substring(0, 3) + "." + cpf.substring(3, 6) + "." + cpf.substring(6, 9) + "-" + cpf.substring(9);
                    cpfText.setText(getResources().getString(R.string.cpf) + " " + cpf);
                    rgText.setText(getResources().getString(R.string.rg) + " " + user.getRg());

                    rgText.setVisibility(View.VISIBLE);
                }
            }

            // deviceText has no null check, so this relies on onCreateView having bound the views.
            deviceText.setText(DeviceName.deviceName);
        }
    }

    @Override
    public final void setTabEnabled(boolean enabled) {
        Log.e(">>>>> ", "PROFILE UPDATE DATA!");
        if (isAdded()) {
            // The presenter, with its Retrofit service and realm-backed store, is built only on
            // the first call.
            if (presenter == null) {
                Retrofit retrofit = RetrofitFactory.build(UrlUtils.baseUrl("https://api.example/"));
                presenter = new GetUserRequest(this,
                        retrofit.create(BraletiaServer.class),
                        ((ApplicationApp) getActivity().getApplication()).realm);
            }
            UserStore store = presenter.store;
            UserJson user = store.loadUser();
            // Sends the stored mobile token and user id; enqueue returns at once, and
            // GetUserCallback handles the reply through the presenter.
            presenter.server.get26(user.getMobileToken(), String.valueOf(user.getId()))
                    .enqueue(new GetUserCallback(presenter));

            // Redraws immediately from stored data, including the photo, before the server reply
            // arrives.
            setRefreshing(true);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Keeps the context in the inherited field.
        this.context = context;
    }

    /**
     * Called when the Fragment is no longer associated with an Activity.
     */
    @Override
    public final void onDetach() {
        super.onDetach();
    }

    /**
     * Called to define the view hierarchy.
     *
     * @param inflater           The LayoutInflater used to inflate view resources.
     * @param container          The view group that will hold the view hierarchy.
     * @param savedInstanceState The values saved from a previous instance of the fragment
     *                           (due to configuration change, for example).
     * @return The {@link android.view.View} containing the layout elements.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        Log.e(">>>>> ", "PROFILE ON CREATE VIEW!");
        // On re-creation, the earlier root is detached from its parent before a new one is
        // inflated.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
                parent.removeView(rootView);
        }
        try {
            rootView = inflater.inflate(
                    R.layout.fragment_profile, container, false);
        } catch (InflateException e) {
            /* the previous view is kept; with none, the error is passed on */
            if (rootView == null)
                throw e;
        }

        // Get the arguments...
        if (getArguments().getSerializable("user") != null) {
            UserJson user = (UserJson) getArguments().getSerializable("user");
        }

        // Get the views
        photoView = (ImageView) rootView.findViewById(R.id.iv_photo);
        nameText = (TextView) rootView.findViewById(R.id.tv_name);
        emailText = (TextView) rootView.findViewById(R.id.tv_email);
        cpfText = (TextView) rootView.findViewById(R.id.tv_cpf);
        rgText = (TextView) rootView.findViewById(R.id.tv_rg);
        deviceText = (TextView) rootView.findViewById(R.id.tv_device);
        editButton = (ImageView) rootView.findViewById(R.id.iv_edit);
        smartPhoneText = (TextView) rootView.findViewById(R.id.tv_smart_phone);
        pendingEmailText = (TextView) rootView.findViewById(R.id.tv_pending_email);

        // When no host was set, the attached activity is cast to NavigationHost.
        if (host == null && isAdded() && getActivity() != null) {
            host = (NavigationHost)getActivity();
        }

        // Configura fontes da tela:
        if (host != null) {
            // The name and smart-phone lines use the text font; the rest use the title font.
            nameText.setTypeface(host.getTextFont());
            emailText.setTypeface(host.getTitleFont());
            cpfText.setTypeface(host.getTitleFont());
            rgText.setTypeface(host.getTitleFont());
            deviceText.setTypeface(host.getTitleFont());
            smartPhoneText.setTypeface(host.getTextFont());
            pendingEmailText.setTypeface(host.getTitleFont());
        }

        // The edit icon is wired to FragmentRetryClickListener with this fragment.
        editButton.setOnClickListener(new FragmentRetryClickListener(this));

        // Fills the text fields without fetching the photo.
        setRefreshing(false);

        return rootView;
    }

    @Override
    public final void onHostAttached(NavigationHost host) {
    }

    @Override
    public final void onResume() {
        super.onResume();
        Log.e(">>>>> ", "PROFILE ON RESUME!");
    }

    @Override
    public final void onDestroy() {
        if (presenter != null) {
            // Drops the presenter's callback, store and server references before the fragment is
            // destroyed.
            presenter.callback = null;
            presenter.store = null;
            presenter.server = null;
        }
        super.onDestroy();
    }
}
