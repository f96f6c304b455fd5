package app.listeners;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.access.adapter.InviteAndPlaceAdapter;
import app.core.CounterState;
import app.util.UrlUtils;
import app.invite.InvitesSyncCallback;
import app.invite.InvitesSyncContext;
import app.braletia.open.MainFragment;
import app.braletia.open.NavigationHost;
import network.RetrofitFactory;
import br.com.taldator.braletia.ApplicationApp;
import br.com.taldator.braletia.R;
import br.com.taldator.braletia.accessManagement.entity.InviteDateType;
import br.com.taldator.braletia.accessManagement.entity.InviteJson;
import br.com.taldator.braletia.accessManagement.entity.PlaceJson;
import br.com.taldator.braletia.accessManagement.entity.PlacesAndInvitesJson;
import br.com.taldator.braletia.braletiaManagement.BraletiaServer;
import br.com.taldator.braletia.userManagement.entity.UserJson;

import java.util.ArrayList;

import retrofit2.Retrofit;

/**
 * A fragmento de acesso onde lista invites e places
 */
public class InviteListFragment extends MainFragment implements InviteListView {
    public static final int DEFAULT_FLAG = 0;

    /**
     * REFERENCIAS DA VIEW
     **/
    public View rootView;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    public TextView emptyView;

    //ADAPTERS
    public InviteAndPlaceAdapter adapter;
    /**
     * Created on the first load and reused afterwards. onDestroy clears its references.
     */
    public InvitesSyncContext inviteRepository;

    /**
     * CICLO DE VIDA DO FRAGMENTO
     **/

    /**
     * Adiciona o contexto ao fragmento
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context is kept for building the adapter in onCreateView.
        this.context = context;
    }

    /**
     * Cria a view do fragmento
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A view left from an earlier creation is detached from its old parent, since a view can
        // have only one parent.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
                parent.removeView(rootView);
        }

        try {
            rootView = inflater.inflate(R.layout.fragment_invite_list, container, false);
        } catch (InflateException e) {
            Log.e("InviteListFragment", "Layout inflation failed", e);
            // A view kept from an earlier creation is reused; with none, the error is passed on.
            if (rootView == null)
                throw e;
        }
        setHasOptionsMenu(true);

        //Texto mostrado quando a lista está vazia
        this.emptyView = (TextView) rootView.findViewById(R.id.tv_no_results);

        //pegando uma referencia para o swipe_refresh
        refreshLayout = rootView.findViewById(R.id.srl_invites);
        // A swipe runs loadInvites(true, false), which fetches from the server.
        refreshLayout.setOnRefreshListener(new InviteListRefreshListener(this));

        /**FUNCIONAMENTO DA LISTA **/
        //Encontrando a lista de invites
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);

        // A fixed size lets the list skip relayout of itself when items change. The list's own
        // size must not depend on its contents.
        recyclerView.setHasFixedSize(true);

        // Definindo o layout manager no recycler
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        //Definindo o adapter da lista
        adapter = new InviteAndPlaceAdapter(context);
        recyclerView.setAdapter(adapter);

        return rootView;
    }

    /**
     * Libera as referências do repositório ao destruir o fragmento
     */
    @Override
    public void onDestroy() {
        // Clears the references held by the repository, so callbacks that still hold it do not
        // keep this fragment or its stores reachable.
        if (inviteRepository != null) {
            inviteRepository.view = null;
            inviteRepository.placeRepo = null;
            inviteRepository.server = null;
            inviteRepository.invitesRepo = null;
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Atualiza a tela ao voltar para o fragmento
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.e("++++++++++++++", "InviteListFragment -> OnResume()");

        // Passes false, so stored invites are shown without a server call.
        if (CounterState.getInstance().areEqual()) {
            setTabEnabled(false);
        }
    }

    /**
     * Interface de conexao com a Activity que invoca o fragmento.
     **/
    @Override
    public void onHostAttached(NavigationHost host) {
    }

    /**
     * Atualiza os dados da lista de convites quando não há atualização em andamento.
     */
    @Override
    public void setTabEnabled(boolean value) {
        Log.e("++++++++++++++", "UPDATE DATA INVITE LIST FRAGMENT");
        // Both conditions are needed because loadInvites and showInvites touch the fragment and
        // its refresh layout.
        if (isAdded() && refreshLayout != null) {
            // Só atualiza se não houver atualização em andamento.
            if (!refreshLayout.isRefreshing()) {
                loadInvites(value, true);
            }
        }
    }

    /**
     * METODOS DE DADOS
     **/

    /**
     * Mostra os invites salvos e, se pedido, busca os invites no servidor
     */
    public void loadInvites(boolean value, boolean firstTime) {
        // Verificacao de seguranca.
        if (this.isAdded()) {
            // value asks for a server fetch after stored data is shown. firstTime true leaves the
            // spinner off, and both flags reach the callback.
            if (inviteRepository == null) {
                Retrofit retrofit = RetrofitFactory.build(UrlUtils.baseUrl("https://api.service.example/"));
                inviteRepository = new InvitesSyncContext(retrofit.create(BraletiaServer.class), this, ((ApplicationApp) this.getActivity().getApplication()).realm);
            }
            final InvitesSyncContext repository = inviteRepository;
            // This time is taken before the request is queued and is handed to the callback.
            final long currentTimeMillis = System.currentTimeMillis();
            // Stored invites are shown first, so the list fills before any network answer arrives.
            final ArrayList<PlacesAndInvitesJson> storedInvites = repository.invitesRepo.loadPlacesWithInvites();
            final InviteListView view = repository.view;
            if (view != null) {
                ((InviteListFragment) view).showInvites(storedInvites);
            }
            // When value is false, the method ends here with only local data shown.
            if (value) {
                if (!firstTime) {
                    // repository.view was set to this fragment when the repository was built.
                    final InviteListFragment fragment = (InviteListFragment) repository.view;
                    if (fragment.isAdded()) {
                        fragment.refreshLayout.setRefreshing(true);
                    }
                }
                final UserJson user = repository.placeRepo.loadUser();
                Log.e("++++++++++++++", "GET INVITES FROM USER");
                // The request and its callback share this repository, the firstTime flag and the
                // start time.
                repository.server.getInvites(user.getMobileToken(), String.valueOf(user.getId()))
                        .enqueue(new InvitesSyncCallback(repository, firstTime, currentTimeMillis));
            }
        }
    }

    /**
     * Mostra na lista os places e seus invites
     */
    public void showInvites(final ArrayList<PlacesAndInvitesJson> placesAndInvitesJsons) {
        // The host is taken from the activity only when it is not set yet and the fragment is
        // attached.
        if (this.host == null && isAdded() && getActivity() != null) {
            this.host = (NavigationHost) getActivity();
        }

        //Validacao para mostar o recycler
        if (placesAndInvitesJsons.size() > 0) {
            // This builds a flat list in server order: each place header is followed by that
            // place's invites.
            final ArrayList<Object> invites = new ArrayList<>();
            //Montando uma lista de places seguidos dos seus invites
            for (PlacesAndInvitesJson placesAndInvitesJson : placesAndInvitesJsons) {
                //Montando um placeItem
                final PlaceJson newPlace = new PlaceJson();
                // Only the name and id are copied into the header item.
                newPlace.setName(placesAndInvitesJson.getName());
                newPlace.setId(placesAndInvitesJson.getId());
                invites.add(newPlace);

                for (InviteJson preItem : placesAndInvitesJson.getInvites()) {
                    final InviteJson newInvite = new InviteJson();
                    newInvite.setAreasGroup(preItem.getAreasGroup());
                    newInvite.setDateType(preItem.getDateType());
                    newInvite.setEmail(preItem.getEmail());
                    newInvite.setPlaceId(preItem.getPlaceId());
                    newInvite.setAreasGroup(preItem.getAreasGroup());
                    newInvite.setResponsibleEmail(preItem.getResponsibleEmail());
                    newInvite.setResponsibleName(preItem.getResponsibleName());
                    newInvite.setCard(preItem.getCard());
                    newInvite.setObservation(preItem.getObservation());
                    newInvite.setId(preItem.getId());
                    newInvite.setLabelId(preItem.getLabelId());

                    newInvite.setId(preItem.getId());
                    newInvite.setPending(preItem.isPending());
                    final int type = newInvite.getDateType();

                    // The validity text is chosen by date type. A type matching none of the four
                    // cases gets the error string.
                    if (type == InviteDateType.ONE_DAY.getCode()) {
                        preItem.setValidityInfo(getResources().getString(R.string.one_day_info));
                        continue;
                    }

                    if (type == InviteDateType.EXTENDED_PERIOD.getCode()) {
                        preItem.setValidityInfo(getResources().getString(R.string.extended_date_info));
                        continue;
                    }

                    if (type == InviteDateType.MONTHLY.getCode()) {
                        preItem.setValidityInfo(getResources().getString(R.string.monthly_info));
                        continue;
                    }

                    if (type == InviteDateType.WEEKLY.getCode()) {
                        preItem.setValidityInfo(getResources().getString(R.string.weekly_info));
                        continue;
                    }

                    //Provisionando uma mensagem
                    preItem.setValidityInfo(getResources().getString(R.string.an_error_occured));
                }
                // The original invite objects, now carrying their validity text, follow their
                // place header.
                invites.addAll(placesAndInvitesJson.getInvites());
            }

            //SETANDO O ADAPTER PRA DIZER QUE A LISTA ESTÁ POPULADA
            recyclerView.setVisibility(View.VISIBLE);
            // The items are replaced as a whole, so a full data-set notification is needed.
            adapter.items = invites;
            adapter.notifyDataSetChanged();
            // Esconde mensagem padrao de registros inexistentes.
            emptyView.setVisibility(View.GONE);
        } else {
            //SETANDO O ADAPTER PRA DIZER QUE A LISTA ESTÁ VAZIA
            adapter.items = new ArrayList<>();
            // An empty list hides the recycler and shows the empty-state text instead.
            adapter.notifyDataSetChanged();
            recyclerView.setVisibility(View.INVISIBLE);
            // Mostrar mensagem padrao de registros inexistentes.
            emptyView.setVisibility(View.VISIBLE);
        }
        // The spinner is stopped after either branch, but only while the fragment is attached.
        if (this.isAdded()) {
            refreshLayout.setRefreshing(false);
        }
    }
}
