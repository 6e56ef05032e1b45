/*
 * Keeps the login session in injected SharedPreferences. setSession stores the user data, the
 * server expiry and a local four-hour expiry, and the two validity checks compare those expiries
 * with the device clock. renewLocalSession moves only the local expiry forward. clearSession asks
 * the server to log out the stored login, and the exit variant then closes the app.
 */
package br.com.welvanix.branovia.delivery.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import br.com.welvanix.branovia.delivery.ApplicationContext;
import br.com.welvanix.branovia.delivery.api.HeaderRetrofit;
import br.com.welvanix.branovia.delivery.api.LoginApi;
import br.com.welvanix.branovia.delivery.model.EmpresaUsuario;
import br.com.welvanix.branovia.delivery.model.ServiceModel.RetornoWS;
import br.com.welvanix.branovia.delivery.model.Usuario;

import java.util.Date;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class SessionHelper
{
    @Inject SharedPreferences sharedPreferences;

    /**
     * 4 × 60 × 1000 × 60 = 14,400,000 ms, well inside the int range.
     */
    public static final int EXPIRES_LOCAL_DURATION = 4*60*1000*60; // 4 horas
    private Context context;

    public SessionHelper(Context context)
    {
        this.context = context;
        // Fills sharedPreferences, which every method below reads, so it must run before anything
        // else.
        ApplicationContext.getComponent().inject(this);
    }

    public void renewLocalSession()
    {
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putLong("expires-local", new Date().getTime() + EXPIRES_LOCAL_DURATION);
        edit.apply();
    }
    public void setSession(Usuario usuario, RetornoWS retornoWS)
    {
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString("login", usuario.getLogin());
        edit.putString("nome", usuario.getNome());
        edit.putString("empresas", EmpresaUsuario.serializeUsuarioPortalEmpresa(usuario.UsuarioEmpresas));
        // Device clock minus server clock in ms, positive when the device is ahead.
        edit.putLong("serverDateDiff", new Date().getTime() - unixDateToDate(retornoWS.getDadosAuth().getServerDate()).getTime());
        edit.putLong("expires", unixDateToDate(retornoWS.getDadosAuth().getExpires()).getTime());
        edit.putLong("expires-local", new Date().getTime() + EXPIRES_LOCAL_DURATION);
        edit.putBoolean("expira-vistoria", usuario.isExpiraVistoria());
        edit.apply();
    }

    /**
     * Keeps the number inside a text such as "/Date(1000)/" and returns that many ms after the
     * epoch. Any other character left over makes Long.parseLong throw NumberFormatException.
     */
    private Date unixDateToDate(String unixDate)
    {
        unixDate = unixDate.replace("/", "").replace("Date(", "").replace(")","");
        return new Date(Long.parseLong(unixDate));
    }

    public boolean isValidSession()
    {
        // A missing key reads as 0, so a session that was never set counts as invalid.
        return sharedPreferences.getLong("expires-local", 0) >= new Date().getTime();
    }

    public boolean isValidSessionWeek()
    {
        // Checks the server expiry stored by setSession, not the local four-hour one.
        return sharedPreferences.getLong("expires", 0) >= new Date().getTime();
    }

    public boolean isSameUser(Usuario usuario)
    {
        // Returns false when no login is stored, because equals(null) is false.
        return usuario.getLogin().equals(sharedPreferences.getString("login", null));
    }

    public void clearSessionToken()
    {
        clearSession(false);
    }
    public void clearSessionTokenForExit()
    {
        clearSession(true);
    }
    private void clearSession(final boolean exitSystem)
    {
        // enqueue runs the logout asynchronously, so clearSession returns before it finishes. With
        // exitSystem false, both callbacks do nothing.
        Retrofit retrofit = new HeaderRetrofit().headerRetrofit(EndpointUtil.getEndpoint(context));
        LoginApi service = retrofit.create(LoginApi.class);
        Call<RetornoWS> execute = service.Logout(sharedPreferences.getString("login", ""));
        execute.enqueue(new Callback<RetornoWS>()
        {
            @Override
            public void onResponse(Call<RetornoWS> call, Response<RetornoWS> response)
            {
                // The app exits after a server response or a network failure. The context must be
                // an Activity for the cast to succeed.
                if (exitSystem)
                {
                    //Sai da aplicacao
                    ((Activity) context).finishAffinity();
                    System.exit(0);
                }
            }

            @Override
            public void onFailure(Call<RetornoWS> call, Throwable t)
            {
                if (exitSystem)
                {
                    //Sai da aplicacao
                    ((Activity) context).finishAffinity();
                    System.exit(0);
                }
            }
        });
    }
}
