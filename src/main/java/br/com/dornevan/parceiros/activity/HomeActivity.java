/*
 * Acts as the main screen after login: a side drawer and a bottom bar both feed
 * onNavigationItemSelected, which swaps fragments into container_layout. The home fragment is
 * built in initView. The report and referral fragments are built on first use and then reused.
 * Referral lists are filtered through the static FragmentIndicacoes.statusFiltro, which each
 * loader sets before the shared fragment is shown. The back button and the logout item both go
 * through a confirmation dialog that finishes the activity.
 */
package br.com.dornevan.parceiros.activity;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.dornevan.parceiros.R;
import br.com.dornevan.parceiros.controller.LoginController;
import br.com.dornevan.parceiros.controller.SessaoController;
import br.com.dornevan.parceiros.fragment.AnaliticoFragment;
import br.com.dornevan.parceiros.fragment.FragmentIndicacoes;
import br.com.dornevan.parceiros.fragment.HomeFragment;
import br.com.dornevan.parceiros.service.background.TestJobService;
import br.com.dornevan.parceiros.toolbar.SimpleToolbar;
import br.com.dornevan.parceiros.utils.UtilsActivity;
import br.com.dornevan.parceiros.utils.components.alert.CustomAlert;
import br.com.dornevan.parceiros.utils.components.alert.TipoAlertaEnum;

public class HomeActivity extends SimpleToolbar implements NavigationView.OnNavigationItemSelectedListener,
        BottomNavigationView.OnNavigationItemSelectedListener, View.OnClickListener {

    private NavigationView navigationView;
    private BottomNavigationView navigation;
    private DrawerLayout drawer;
    private ActionBarDrawerToggle toggle;
    private TextView mTextMessage;
    private LinearLayout containerLayout;

    private HomeFragment homeFragmentInstance;
    private AnaliticoFragment analiticoFragment;
    private FragmentIndicacoes fragmentIndicacoes;

    private SessaoController sessaoController;

    /**
     * replace leaves only one fragment in the container, and with no back stack entry the back
     * button never returns to an earlier fragment. It reaches onBackPressed instead.
     */
    private void initFragment(Fragment fragment) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.container_layout, fragment);
        ft.commit();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.setContentLayout(R.layout.activity_home);
        super.onCreate(savedInstanceState);

        // The toolbar's left button becomes the drawer button, and its taps are handled in
        // onClick.
        super.getIvButtonLeft().setImageResource(R.drawable.ic_drawer);
        super.getIvButtonLeft().setOnClickListener(this);
        super.getIvButtonLeft().setMaxWidth(20);

        sessaoController = new SessaoController(this);

        // A logged-in user without an email makes the screen finish without building its views. A
        // null usuarioLogado still builds them.
        if (LoginController.usuarioLogado != null && LoginController.usuarioLogado.getEmail() == null) {
            finish();
        } else {
            initView();
        }
        // Hides the login screen's progress bar, but only when that screen and its controller
        // still exist.
        if (LoginActivity.getInstance() != null && LoginActivity.getInstance().getLoginViewController() != null)
            LoginActivity.getInstance().getLoginViewController().hiddenProgressBar();

        // Starts the message fetch with the application context, so it does not hold on to this
        // activity.
        TestJobService.buscarMensagens(getApplicationContext());
    }

    private void initView() {
        this.drawer = findViewById(R.id.drawer_layout);
        this.navigationView = findViewById(R.id.nav_view);
        this.navigation = findViewById(R.id.navigation);
        this.containerLayout = findViewById(R.id.container_layout);
        this.navigation.setOnNavigationItemSelectedListener(this);
        this.drawer.addDrawerListener(toggle);

        this.navigationView.setNavigationItemSelectedListener(this);
        // Views inside the drawer header are found through the header view at index 0, not through
        // the activity.
        View view = this.navigationView.getHeaderView(0);
        ImageView imgIcon = view.findViewById(R.id.iconImgView);

        TextView nomeLoginTxt = view.findViewById(R.id.nomeLoginTxtView);

        sessaoController.carregaFotoPrincipalENome(imgIcon, nomeLoginTxt);

        TextView perfilLoginTxtView = view.findViewById(R.id.descricaoLogin);
        // The email line is filled only when an email exists. Otherwise it keeps the layout's
        // text.
        if (LoginController.usuarioLogado != null && LoginController.usuarioLogado.getEmail() != null)
            perfilLoginTxtView.setText(LoginController.usuarioLogado.getEmail());

        ImageView imgEditarPerfil = view.findViewById(R.id.imgEditarPerfil);
        imgEditarPerfil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Static hand-off: RegisterUserActivity is given the current user to edit before
                // it starts.
                RegisterUserActivity.usuarioEditarPerfil = LoginController.usuarioLogado;
                UtilsActivity.getInstance().startActivity(HomeActivity.this, RegisterUserActivity.class);
            }
        });

        homeFragmentInstance = HomeFragment.newInstance();
        initFragment(homeFragmentInstance);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer. Only when the drawer is closed does it ask whether to
        // log out.
        if (drawer.isDrawerOpen(GravityCompat.START))
            drawer.closeDrawer(GravityCompat.START);
        else
            this.logout();
    }

    /**
     * Both the drawer and the bottom bar use this handler. Returning true for every item marks the
     * tapped item as selected.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nav_logout:
                drawer.closeDrawer(GravityCompat.START);
                this.logout();
                break;
            case R.id.navigation_analitico:
                setTitle(getString(R.string.analitico_relatorio));
                carregaAnaliticoFragment(item.getActionView());
                break;
            case R.id.navigation_home:
                setTitle(getString(R.string.title_home));

                initFragment(homeFragmentInstance);
                break;
            case R.id.navigation_indicacoes:
                carregaTodasAsIndicacoes(item.getActionView());
                break;
            case R.id.navigation_perfil:
                RegisterUserActivity.usuarioEditarPerfil = LoginController.usuarioLogado;
                UtilsActivity.getInstance().startActivity(this, RegisterUserActivity.class);
            default: break;
        }
        return true;
    }

    public void carregaAnaliticoFragment(View v) {
        setTitle(getString(R.string.analitico_relatorio));
        if (analiticoFragment == null) {
            analiticoFragment = AnaliticoFragment.newInstance();
        }
        initFragment(analiticoFragment);
    }

    public void carregaTodasAsIndicacoes(View v) {
        // A null filter means the list is not narrowed by status.
        FragmentIndicacoes.statusFiltro = null;
        carregaIndicacoesFragment();
    }

    private void carregaIndicacoesFragment() {
        setTitle(getString(R.string.indicacoes));
        // The fragment is created once and reused. It is still replaced into the container each
        // time, so it is shown again.
        if (fragmentIndicacoes == null) {
            fragmentIndicacoes = FragmentIndicacoes.newInstance();
        }
        initFragment(fragmentIndicacoes);
    }

    /**
     * Each status loader sets statusFiltro before the shared loader runs, so the fragment finds
     * the filter already set when it loads. The View parameter matches the signature of a layout
     * onClick handler.
     */
    public void carregaEmNegociacao(View v) {
        FragmentIndicacoes.statusFiltro = 1L;
        carregaIndicacoesFragment();
    }

    public void carregaNaoAceitam(View v) {
        FragmentIndicacoes.statusFiltro = 2L;
        carregaIndicacoesFragment();
    }

    public void carregaContratados(View v) {
        FragmentIndicacoes.statusFiltro = 3L;
        carregaIndicacoesFragment();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The left toolbar button toggles the drawer: it closes it when open and opens it
            // otherwise.
            case R.id.iv_button_left:
                if (drawer.isDrawerOpen(GravityCompat.START))
                    drawer.closeDrawer(GravityCompat.START);
                else
                    drawer.openDrawer(GravityCompat.START);
                break;
            default:break;
        }
    }

    private void logout() {
        // Only the "sim" button has an action, which finishes this activity. The "nao" button is
        // given no listener.
        CustomAlert.getInstance().showService(this, TipoAlertaEnum.ALERTA, "Deseja deslogar-se ?", "sim", "nao", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        }, null);
    }
}
