/*
 * Holds process-wide session state in one eagerly created instance: a list of complaint requests,
 * a list of alert notifications, the currently selected notification and a selected Usuario.
 * Callers reach it through getInstance or getOurInstance, which return the same object. The
 * getters hand out the live lists, so any caller's edits are seen by every other caller.
 * createRequestMock and createNotificationMock append sample entries built by the private
 * factories, and nothing here is synchronized.
 */
package br.com.dornevan.parceiros.utils.singleton;

import android.content.Context;

import br.com.dornevan.parceiros.model.AlertsNotifiaction;
import br.com.dornevan.parceiros.model.RequestComplaints;
import br.com.dornevan.parceiros.model.Usuario;

import java.util.ArrayList;

public class ServiceParceirosCodeSession {

    /**
     * Created during class initialization, so it already exists before the first getInstance call.
     */
    private static final ServiceParceirosCodeSession ourInstance = new ServiceParceirosCodeSession();


    private ArrayList<RequestComplaints> requestComplainst = new ArrayList<>();

    private ArrayList<AlertsNotifiaction> alertsNotifiactions= new ArrayList<>();

    private AlertsNotifiaction alertsNotifiactionSelected;

    private Usuario clienteSelecionado;

    /**
     * Takes a Context but does nothing with it; no sample data is loaded here.
     */
    public void mock(Context context){
    }

    /**
     * Each call appends two more entries, so calling it twice leaves four, with duplicates.
     */
    public void createRequestMock() {
        requestComplainst.add(createRequest("Ma iluminaçao", "a Iluminaçao do parquinho esta muito precaria", 0));
        requestComplainst.add(createRequest("Ru esburacada", "No Conjunto J tem um buraco muito grande", 1));
    }

    public void createNotificationMock() {
        // The notification samples reuse the complaint descriptions; statuses 0 and 1 are passed
        // through as given.
        alertsNotifiactions.add(createNotification("Assembleia geral", "a Iluminaçao do parquinho esta muito precaria", 0));
        alertsNotifiactions.add(createNotification("Ha uma correspondecia na portaria", "No Conjunto J tem um buraco muito grande", 1));
    }

    /**
     * Copies the three arguments into a new object; createNotification follows the same pattern
     * for alerts.
     */
    private RequestComplaints createRequest(String title, String description, int status) {
        RequestComplaints requestComplaints = new RequestComplaints();
        requestComplaints.setDescricao(description);
        requestComplaints.setStatus(status);
        requestComplaints.setTitle(title);
        return requestComplaints;
    }

    private AlertsNotifiaction createNotification(String title, String description, int status) {
        AlertsNotifiaction alertsNotifiaction = new AlertsNotifiaction();
        alertsNotifiaction.setDescricao(description);
        alertsNotifiaction.setStatus(status);
        alertsNotifiaction.setTitle(title);
        return alertsNotifiaction;
    }

    public static ServiceParceirosCodeSession getInstance() {
        return ourInstance;
    }

    public static ServiceParceirosCodeSession getOurInstance() {
        return ourInstance;
    }

    public ArrayList<AlertsNotifiaction> getAlertsNotifiactions() {
        return alertsNotifiactions;
    }

    /**
     * Replaces the list reference: holders of the old list keep the old one, and a null argument
     * is stored as given, so the getter then returns null.
     */
    public void setAlertsNotifiactions(ArrayList<AlertsNotifiaction> alertsNotifiactions) {
        this.alertsNotifiactions = alertsNotifiactions;
    }

    public ArrayList<RequestComplaints> getRequestComplainst() {
        return requestComplainst;
    }

    public void setRequestComplainst(ArrayList<RequestComplaints> requestComplainst) {
        this.requestComplainst = requestComplainst;
    }

    /**
     * Stays null until a caller sets it; the same holds for the selected client.
     */
    public AlertsNotifiaction getAlertsNotifiactionSelected() {
        return alertsNotifiactionSelected;
    }

    public void setAlertsNotifiactionSelected(AlertsNotifiaction alertsNotifiactionSelected) {
        this.alertsNotifiactionSelected = alertsNotifiactionSelected;
    }

    public Usuario getClienteSelecionado() {
        return clienteSelecionado;
    }

    public void setClienteSelecionado(Usuario clienteSelecionado) {
        this.clienteSelecionado = clienteSelecionado;
    }
}
