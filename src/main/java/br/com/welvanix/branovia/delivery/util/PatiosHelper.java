/*
 * Decides whether the device's position allows an inspection or photo. It compares the GPS
 * location with the authorized yards kept in DAOLocalAutorizado and with the company's own
 * coordinates and radius, using Location.distanceTo in metres. It also downloads the
 * authorized-yard list from the web service, either asynchronously or blocking. The yard table it
 * fills is read by getAllNearMe, getPatioAutorizacaoEspecial and validaPosicaoFoto, so the
 * download must have happened before those checks can succeed.
 */
package br.com.welvanix.branovia.delivery.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.util.Log;

import br.com.welvanix.branovia.delivery.IAsyncTaskCompleted;
import br.com.welvanix.branovia.delivery.R;
import br.com.welvanix.branovia.delivery.api.HeaderRetrofit;
import br.com.welvanix.branovia.delivery.api.LocaisAutorizadosApi;
import br.com.welvanix.branovia.delivery.db.AutorizacaoDetran;
import br.com.welvanix.branovia.delivery.db.LocalAutorizado;
import br.com.welvanix.branovia.delivery.db.ModalidadeMovel;
import br.com.welvanix.branovia.delivery.db.Vistoria;
import br.com.welvanix.branovia.delivery.enumerators.TipoPatioVistoriaEnum;
import br.com.welvanix.branovia.delivery.enumerators.TipoVistoriaEnum;
import br.com.welvanix.branovia.delivery.model.EmpresaUsuario;
import br.com.welvanix.branovia.delivery.model.ServiceModel.RetornoWS;
import br.com.welvanix.branovia.delivery.persistence.DAOAutorizacaoDetran;
import br.com.welvanix.branovia.delivery.persistence.DAOLocalAutorizado;
import br.com.branovia.utils.GPSHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Helper to manage autorization of patio, test distance of the camera to patio
 */
public class PatiosHelper {

    /**
     * Returns every stored yard whose radius contains the location, inclusive of the boundary: a
     * yard with radius 200 at 200.0 m is included. A null location gives an empty list.
     */
    public static List<LocalAutorizado> getAllNearMe(Context context, Location currentLocation, ModalidadeMovel modalidadeMovel){
        if(currentLocation != null){
            List<LocalAutorizado> patios = new ArrayList<>();
            Location startPoint;
            List<LocalAutorizado> patiosBase = DAOLocalAutorizado.getInstace(context).buscarTodos();
            for (LocalAutorizado patio : patiosBase){
                startPoint= new Location("");
                startPoint.setLatitude(patio.getLatitude());
                startPoint.setLongitude(patio.getLongitude());

                float distance = currentLocation.distanceTo(startPoint);
                if(distance <= patio.getRaio()){
                    patios.add(patio);
                }
            }
            return patios;
        }
        return  new ArrayList<>();
    }

    /**
     * The boundary here is strict: at exactly the radius the yard is not authorized. A null Raio
     * is replaced by 500 metres and written back onto the passed EmpresaUsuario, so later callers
     * see 500.
     */
    public static boolean isPatioAutorizadoVistoriaFixa(Location currentLocation, EmpresaUsuario empresaUsuario) {
        boolean patioAutorizado = false;
        if (currentLocation != null) {
            Location startPoint;
            startPoint = new Location("");
            startPoint.setLatitude(empresaUsuario.Latitude);
            startPoint.setLongitude(empresaUsuario.Longitude);
            float distance = currentLocation.distanceTo(startPoint);
            if (empresaUsuario.Raio == null) {
                empresaUsuario.Raio = 500f;
            }
            if (distance < empresaUsuario.Raio) {
                patioAutorizado = true;
            }
        }
        return patioAutorizado;
    }

    /**
     * True only for the listed mobile inspection types; every other value, including unknown ones,
     * gives false.
     */
    public static boolean isVistoriaMovel(int tipoVistoria) {
        return tipoVistoria == TipoVistoriaEnum.VISTORIA_MERA.getValue() ||
                tipoVistoria == TipoVistoriaEnum.VISTORIA_MERA_SEM_MOTOR.getValue() ||
                tipoVistoria == TipoVistoriaEnum.VISTORIA_REVENDA.getValue() ||
                tipoVistoria == TipoVistoriaEnum.VISTORIA_SEGURADORA.getValue() ||
                tipoVistoria == TipoVistoriaEnum.VISTORIA_FINANCEIRA.getValue() ||
                tipoVistoria == TipoVistoriaEnum.VISTORIA_PUBLICO.getValue() ||
                tipoVistoria == TipoVistoriaEnum.VISTORIA_PESADO.getValue() ||
                tipoVistoria == TipoVistoriaEnum.PESADO_CORRECAO_BIN.getValue() ||
                tipoVistoria == TipoVistoriaEnum.PESADO_0_KM.getValue() ||
                tipoVistoria == TipoVistoriaEnum.PESADO_PLACA_2_LETRAS.getValue() ||
                tipoVistoria == TipoVistoriaEnum.VISTORIA_INFRACAO_PESADOS.getValue() ||
                tipoVistoria == TipoVistoriaEnum.VISTORIA_PESADO4A9.getValue() ||
                tipoVistoria == TipoVistoriaEnum.VISTORIA_PROCEDIMENTO_ADMINISTRATIVO.getValue() ||
                tipoVistoria == TipoVistoriaEnum.VISTORIA_PREPARACAO_LEILAO.getValue() ||
                tipoVistoria == TipoVistoriaEnum.VISTORIA_CIDADE_SEM_ECV.getValue() ||
                tipoVistoria == TipoVistoriaEnum.VISTORIA_BAIXA_PERMANENTE.getValue();
    }

    /**
     * Matches on the numeric yard type and returns null when no enum constant has that value.
     */
    public static TipoPatioVistoriaEnum getTipoPatio(LocalAutorizado localAutorizado) {

        for(TipoPatioVistoriaEnum patio : TipoPatioVistoriaEnum.values()){
            if(patio.getValue() == localAutorizado.getTipoPatio()){
                return patio;
            }
        }
        return null;
    }

    /**
     * Compares yard codes with Objects.equals, so null codes match each other. Returns the first
     * matching index, or null rather than -1 when nothing matches.
     */
    public static Integer getPosition(List<LocalAutorizado> autorizados, LocalAutorizado selecionado) {
        for(int i = 0; i < autorizados.size(); i++){
            LocalAutorizado patio = autorizados.get(i);
            if(Objects.equals(selecionado.getCodigo(), patio.getCodigo())){
                return i;
            }
        }
        return null;
    }

    /**
     * With limpaPatios both the yard and DETRAN authorization tables are cleared first. The
     * request is made only when the yard table is empty afterwards; otherwise the method returns
     * without calling the callback.
     */
    public static void getPatiosAutorizados(final Context _context, final SharedPreferences sharedPreferences, final boolean limpaPatios, final IAsyncTaskCompleted asyncTaskCompleted){
        if(limpaPatios) {
            DAOLocalAutorizado.getInstace(_context).deleteAll();
            DAOAutorizacaoDetran.getInstace(_context).deleteAll();
        }
        List<LocalAutorizado> listGet = DAOLocalAutorizado.getInstace(_context).buscarTodos();
        if (listGet.size() == 0) {
            final LocaisAutorizadosApi apiService = new HeaderRetrofit().headerRetrofit(EndpointUtil.getEndpoint(_context)).create(LocaisAutorizadosApi.class);
            try {
                apiService.BuscarLocaisAutorizados(String.valueOf(sharedPreferences.getInt("empresaSelecionada", -1))).enqueue(new Callback<RetornoWS>() {
                    @Override
                    public void onResponse(Call<RetornoWS> call, Response<RetornoWS> response) {
                        RetornoWS teste = response.body();
                        boolean sucesso = false;
                        // The table was empty when checked, so the parsed yards are inserted
                        // without another delete.
                        if(teste != null && teste.getCodRetorno()== 200) {
                            List<LocalAutorizado> patios = LocalAutorizado.deserializeLocaisAutorizados(teste.getData().toString());

                            DAOLocalAutorizado.getInstace(_context).inserirLocaisAutorizados(patios);

                            sucesso = true;
                        }
                        if(asyncTaskCompleted != null){
                            asyncTaskCompleted.onTaskCompleted(sucesso);
                        }
                    }

                    @Override
                    public void onFailure(Call<RetornoWS> call, Throwable t) {
                        Log.e("BuscarPatiosFailure", ExceptionHelper.StackTraceToString(t));
                        if(asyncTaskCompleted != null){
                            asyncTaskCompleted.onTaskCompleted(false);
                        }
                    }
                });
            } catch (Exception err) {
                Log.e("getPatiosAutorizados",String.valueOf(err.getMessage()));
            }
        }
    }

    /**
     * Blocking variant that always makes the request. On code 200 it clears the DETRAN
     * authorizations and inserts the downloaded yards into the existing yard table. If an
     * exception is thrown, whatever retornoWS held at that point is returned, which can be null.
     */
    public static RetornoWS getPatiosAutorizados(final Context _context, final SharedPreferences sharedPreferences) {
        RetornoWS retornoWS = new RetornoWS();
        try {
            final LocaisAutorizadosApi apiService = new HeaderRetrofit().headerRetrofit(EndpointUtil.getEndpoint(_context)).create(LocaisAutorizadosApi.class);
            retornoWS =  apiService.BuscarLocaisAutorizados(String.valueOf(sharedPreferences.getInt("empresaSelecionada", -1))).execute().body();
            if(retornoWS != null && retornoWS.getCodRetorno()== 200) {
                DAOAutorizacaoDetran.getInstace(_context).deleteAll();
                List<LocalAutorizado> patios = LocalAutorizado.deserializeLocaisAutorizados(retornoWS.getData().toString());
                DAOLocalAutorizado.getInstace(_context).inserirLocaisAutorizados(patios);
            }
        } catch (Exception err) {
            Log.e("getPatiosAutorizados",String.valueOf(err.getMessage()));
        }
        return  retornoWS;
    }

    /**
     * Finds the first stored DETRAN authorization for the plate, the yard it names, and whether
     * the location lies within that yard's radius. The callback receives an error message string
     * at the first failing step, or the LocalAutorizado on success. Both the callback and the
     * location must be non-null.
     */
    public static void getPatioAutorizacaoEspecial(String placa, Location localizacao, Context _context, IAsyncTaskCompleted asyncTaskCompleted) {
        //BUSCAR A LISTA DE AUTORIZACOES DE DETRAN
        int codPatio = 0;
        final IAsyncTaskCompleted teste = asyncTaskCompleted;
        List<AutorizacaoDetran> lstAuto = DAOAutorizacaoDetran.getInstace(_context).buscarTodos();
        for (AutorizacaoDetran autorizacao : lstAuto) {
            if (autorizacao.getPlaca().equals(placa)){
                // The yard code is stored as text and parsed here; a non-numeric value throws
                // NumberFormatException. A code of 0, like no matching plate, is treated as "no
                // authorization".
                codPatio = Integer.parseInt(autorizacao.getCodPatio());
                break;
            }
        }
        //BUSCAR OS PATIOS E VERIFICAR SE O COD DO PATIO QUE VEM NA AUTORIZACAO
        if(codPatio == 0){
            teste.onTaskCompleted(_context.getString(R.string.msg_erro_nenhuma_autorizacao));
            return;
        }
        //PROCURAR O PATIO
        List<LocalAutorizado> localAutorizados = DAOLocalAutorizado.getInstace(_context).buscarTodos();
        LocalAutorizado autorizado = null;
        for(LocalAutorizado p : localAutorizados){
            if(p.getCodigo() == codPatio){
                autorizado = p;
                break;
            }
        }
        if(autorizado == null){
            teste.onTaskCompleted(_context.getString(R.string.msg_erro_autorizacao_sem_patio));
            return;
        }

        //VERIFICAR SE ESTA NO PATIO
        Location startPoint;
        startPoint= new Location("");
        startPoint.setLatitude(autorizado.getLatitude());
        startPoint.setLongitude(autorizado.getLongitude());

        float distance = localizacao.distanceTo(startPoint);
        // Only a distance strictly greater than the radius is rejected, so the boundary counts as
        // inside.
        if(distance  > autorizado.getRaio()){
            teste.onTaskCompleted(_context.getString(R.string.msg_erro_local_autorizado));
            return;
        }
        else {
            teste.onTaskCompleted(autorizado);
            return;
        }
    }

    /**
     * Returns false when the current GPS fix lies within the company's radius, and true when it
     * lies outside or no fix exists.
     */
    public static boolean validaPosicaoFotoDelivery(EmpresaUsuario empresaUsuario){
        boolean validado = true;
        Location location = GPSHelper.getInstance().getLocation();
        if (PatiosHelper.isPatioAutorizadoVistoriaFixa(location, empresaUsuario )) {
            validado = false;
        }
        return validado;
    }

    /**
     * Returns true when the inspection is a fixed-type one taken inside the company radius, or is
     * one of the listed heavy, administrative, DETRAN, permanent-decommission or training types.
     * Every other case is valid only if a nearby yard's code equals the inspection's
     * authorized-yard code.
     */
    public static boolean validaPosicaoFoto(Context context ,Vistoria vistoria, ModalidadeMovel modalidadeMovel, EmpresaUsuario empresaUsuario) {
        boolean valid_ = true;
        // fixed-type inspections done inside the company's own yard are always valid
        boolean fixaNoPatio = (VistoriaUtil.isVistoriaFixa(vistoria.getTipoVistoria()) ||
                vistoria.getTipoVistoria() == TipoVistoriaEnum.VISTORIA_INFRACAO.getValue() ||
                vistoria.getTipoVistoria() == TipoVistoriaEnum.VISTORIA_PESADO4A9.getValue()) &&
                PatiosHelper.isPatioAutorizadoVistoriaFixa(GPSHelper.getInstance().getLocation(), empresaUsuario);
        if (!fixaNoPatio) {
            // The empty branch leaves valid_ true for these types, skipping the nearby-yard check
            // entirely.
            if ((vistoria.getTipoVistoria() == TipoVistoriaEnum.VISTORIA_PESADO.getValue()) ||
                    (vistoria.getTipoVistoria() == TipoVistoriaEnum.PESADO_CORRECAO_BIN.getValue()) ||
                    (vistoria.getTipoVistoria() == TipoVistoriaEnum.PESADO_PLACA_2_LETRAS.getValue()) ||
                    (vistoria.getTipoVistoria() == TipoVistoriaEnum.PESADO_0_KM.getValue()) ||
                    (vistoria.getTipoVistoria() == TipoVistoriaEnum.VISTORIA_INFRACAO_PESADOS.getValue()) ||
                    (vistoria.getTipoVistoria() == TipoVistoriaEnum.VISTORIA_PROCEDIMENTO_ADMINISTRATIVO.getValue()) ||
                    (vistoria.getTipoVistoria() == TipoVistoriaEnum.AUTORIZADODETRAN.getValue()) ||
                    (vistoria.getTipoVistoria() == TipoVistoriaEnum.BAIXA_PERMANENTE.getValue()) ||
                    (vistoria.getTipoVistoria() == TipoVistoriaEnum.TREINAMENTO.getValue())){

            } else {
                List<LocalAutorizado> patiosProximos = PatiosHelper.getAllNearMe(context, GPSHelper.getInstance().getLocation(), modalidadeMovel);
                valid_ = false;
                if (patiosProximos != null && patiosProximos.size() > 0) {
                    for (LocalAutorizado patio : patiosProximos) {
                        // A null authorized-yard code breaks out on the first yard and the result
                        // stays false. Once a match sets valid_ true, the next iteration breaks.
                        if(valid_ == false && vistoria.getCodLocalAutorizado() != null) {
                            valid_ = vistoria.getCodLocalAutorizado().equals(patio.getCodigo());
                        } else
                            break;
                    }
                }
            }
        }
        return valid_;
    }
}
