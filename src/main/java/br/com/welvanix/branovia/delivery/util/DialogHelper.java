/*
 * Builds and shows themed AlertDialogs and ProgressDialogs for a context that is expected to be an
 * Activity. Dark or light styles are chosen from the darkMode flag. Subclasses or anonymous
 * instances override run() to receive the confirmation action: the confirmation, version, updater
 * and attention dialogs call it from their positive buttons. With the empty default, those buttons
 * just close the dialog. Every AlertDialog here goes through showDialogWithTheme, which skips
 * finishing activities and then recolors the title, divider and buttons. Some negative or OK
 * buttons finish the task affinity and end the process.
 */
package br.com.welvanix.branovia.delivery.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import br.com.welvanix.branovia.delivery.R;

public class DialogHelper implements Runnable {

    /**
     * Set only by the (Activity, String) constructor; the other constructors leave it null.
     */
    private Activity activity;
    private Context context;
    /**
     * Decides the dialog style in getBuilder, the title and divider colors in setDialogTheme, and
     * the ProgressDialog style.
     */
    private boolean isDarkAtivado;

    public DialogHelper(Context context, SharedPreferences sharedPreferences) {
        this.context = context;
        // darkMode is read once at construction, so later preference changes do not affect this
        // instance.
        this.isDarkAtivado = DarkUtil.isAtivado(sharedPreferences);
    }

    public DialogHelper(Context context, boolean isDarkAtivado) {
        this.context = context;
        this.isDarkAtivado = isDarkAtivado;
    }

    /**
     * This constructor uses the activity as context, with the light theme.
     */
    public DialogHelper(Activity activity, String s) {
        this.activity = activity;
        this.context = activity;
    }

    public AlertDialog.Builder getBuilder(int image, String titulo, String mensagem) {
        // The ContextThemeWrapper applies the custom dialog style to the builder without changing
        // the caller's own theme.
        Context contextThemeWrapper = new ContextThemeWrapper(context, isDarkAtivado ? R.style.CustomDialogDarkTheme : R.style.CustomDialogTheme);
        AlertDialog.Builder builder = new AlertDialog.Builder(contextThemeWrapper);
        builder.setIcon(image).setTitle(titulo).setMessage(mensagem);
        return builder;
    }

    public AlertDialog.Builder getBuilder(String titulo, String mensagem) {
        Context contextThemeWrapper = new ContextThemeWrapper(context, isDarkAtivado ? R.style.CustomDialogDarkTheme : R.style.CustomDialogTheme);
        AlertDialog.Builder builder = new AlertDialog.Builder(contextThemeWrapper);
        builder.setTitle(titulo).setMessage(mensagem);
        return builder;
    }

    private void setDialogTheme(Dialog dialog) {
        // Finds the framework title view by its resource name. Any exception in this method
        // reaches the catch in showDialogWithTheme, and the dialog stays shown with whatever
        // styling was applied before the failure.
        TextView tvTitle = (TextView) dialog.findViewById(dialog.getContext().getResources().getIdentifier("android:id/alertTitle", null, null));
        tvTitle.setTextColor(context.getResources().getColor(isDarkAtivado ? R.color.greyLight : R.color.branovia_color));

        View v = dialog.findViewById(dialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null));
        v.setBackgroundColor(context.getResources().getColor(isDarkAtivado ? R.color.greyLight : R.color.branovia_color));

        AlertDialog d = (AlertDialog) dialog;
        // getButton returns the button only once the dialog is shown, which is why this runs after
        // builder.show().
        Button btnPositive = d.getButton(AlertDialog.BUTTON_POSITIVE);
        Button btnNegative = d.getButton(AlertDialog.BUTTON_NEGATIVE);

        btnPositive.setBackgroundResource(R.drawable.branovia_btn_dialog);
        btnNegative.setBackgroundResource(R.drawable.branovia_btn_dialog);
    }

    public void showMessage(String titulo, String mensagem) {
        AlertDialog.Builder builder = getBuilder(titulo, mensagem);
        // Confirming dismisses the dialog, and the dismissal triggers onDismiss, which calls
        // run(). So run() executes once when OK is pressed, and once when the dialog is
        // dismissed any other way.
        builder.setPositiveButton(context.getResources().getString(R.string.txtOK), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int val) {
                dialog.dismiss();
            }
        });
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface dialog) {
                run();
            }
        });
        showDialogWithTheme(builder);
    }

    public void showExitConfirmationDialog() {
        AlertDialog.Builder builder = getBuilder(R.drawable.ic_dialog_alert, context.getResources().getString(R.string.txtSair), context.getResources().getString(R.string.msg_sair_aplicativo));
        builder.setPositiveButton(context.getResources().getString(R.string.txtSim), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int val) {
                // Yes clears the session token through SessionHelper. The null listener on No just
                // closes the dialog.
                new SessionHelper(context).clearSessionTokenForExit();
            }
        }).setNegativeButton(context.getResources().getString(R.string.txtNao), null);
        showDialogWithTheme(builder);
    }

    public void showGPSSettingDialog() {
        AlertDialog.Builder builder = getBuilder(R.drawable.ic_dialog_alert, context.getResources().getString(R.string.txtGPS), context.getResources().getString(R.string.msg_ativar_gps));
        builder.setPositiveButton(context.getResources().getString(R.string.txtConfiguracoes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int arg1) {
                // Opens the system location settings screen.
                Intent callGPSSettingIntent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                context.startActivity(callGPSSettingIntent);
            }
        });

        builder.setNegativeButton(context.getResources().getString(R.string.txtVoltar), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // cancel() closes the dialog as a cancellation rather than a plain dismissal.
                dialog.cancel();
            }
        });
        showDialogWithTheme(builder);
    }

    /**
     * Has only an OK button that closes the dialog, and it does not call run().
     */
    public void showErrorDialog(String errorMessage) {
        AlertDialog.Builder builder = getBuilder(R.drawable.ic_dialog_alert, context.getResources().getString(R.string.txtErro), errorMessage);
        builder.setPositiveButton(context.getResources().getString(R.string.txtOK), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int val) {
                dialog.dismiss();
            }
        });
        showDialogWithTheme(builder);
    }

    public void showConfirmationDialog(int idMensagem) {
        AlertDialog.Builder builder = getBuilder(R.drawable.ic_dialog_alert, context.getResources().getString(R.string.txtAtencao), context.getResources().getString(idMensagem));
        // run() executes only after Yes, once the dialog is closed. No only closes the dialog.
        builder.setPositiveButton(context.getResources().getString(R.string.txtSim), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int val) {
                dialog.dismiss();
                run();
            }
        });
        builder.setNegativeButton(context.getResources().getString(R.string.txtNao), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int val) {
                dialog.dismiss();
            }
        });
        showDialogWithTheme(builder);
    }

    public void showBoroscopeConfirmationDialog(int idMensagem) {
        AlertDialog.Builder builder = getBuilder(R.drawable.ic_dialog_alert, context.getResources().getString(R.string.txtAtencao), context.getResources().getString(idMensagem));
        // Same flow as showConfirmationDialog, with OK and Back as the button labels.
        builder.setPositiveButton(context.getResources().getString(R.string.txtOK), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int val) {
                dialog.dismiss();
                run();
            }
        });
        builder.setNegativeButton(context.getResources().getString(R.string.txtVoltar), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int val) {
                dialog.dismiss();
            }
        });
        showDialogWithTheme(builder);
    }


    public void showVersionConfirmationDialog(int idMensagem) {
        AlertDialog.Builder builder = getBuilder(R.drawable.ic_dialog_alert, context.getResources().getString(R.string.txtAtencao), context.getResources().getString(idMensagem));
        builder.setPositiveButton(context.getResources().getString(R.string.txtOK), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int val) {
                dialog.dismiss();
                run();
            }
        });
        // Exit finishes every activity in the task, and System.exit(0) then ends the process, so
        // nothing after it runs.
        builder.setNegativeButton(context.getResources().getString(R.string.txtSair), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int val) {
                ((Activity) context).finishAffinity();
                System.exit(0);
            }
        });
        showDialogWithTheme(builder);
    }

    /**
     * Only builds the dialog. The caller must call show() and later dismiss() on the returned
     * instance.
     */
    public ProgressDialog showProgressDialog(String titulo, String mensagem) {
        ProgressDialog mProgressDialog;
        if (!isDarkAtivado) {
            mProgressDialog = new ProgressDialog(context);
        } else {
            mProgressDialog = new ProgressDialog(context, R.style.Dialog_Dark);
        }
        mProgressDialog.setIndeterminate(true);
        // Progress dialog title
        mProgressDialog.setTitle(titulo);
        // Progress dialog message
        mProgressDialog.setMessage(mensagem);
        // Back and outside touches cannot close it, so only the caller's dismiss() ends it.
        mProgressDialog.setCancelable(false);
        return mProgressDialog;
    }

    public void showAttencionMessageDialog(String msg) {
        // Shows an attention title and an OK button that closes the dialog and then calls run().
        showMessageDialog(context.getResources().getString(R.string.txtAtencao), msg);
    }

    private void showMessageDialog(String titulo, String mensagem) {
        AlertDialog.Builder builder = getBuilder(R.drawable.ic_dialog_alert, titulo, mensagem);
        builder.setPositiveButton(context.getResources().getString(R.string.txtOK), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int val) {
                dialog.dismiss();
                run();
            }
        });
        showDialogWithTheme(builder);
    }

    public void showInactiveDeviceDialog(String msg) {
        AlertDialog.Builder builder = getBuilder(R.drawable.ic_dialog_alert, context.getResources().getString(R.string.txtAtencao), msg);
        // Back and outside touches do not close this dialog, leaving OK, which ends the app, as
        // the only way out.
        builder.setCancelable(false);
        builder.setPositiveButton(context.getResources().getString(R.string.txtOK), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int val) {
                ((Activity) context).finishAffinity();
                System.exit(0);
            }
        });
        showDialogWithTheme(builder);
    }

    public void showUpdaterDialog(String mensagem) {
        AlertDialog.Builder builder = getBuilder(R.drawable.ic_dialog_alert, context.getResources().getString(R.string.txtAtencao), mensagem);
        // OK closes the dialog and calls run(), while Close ends the app the same way as
        // showVersionConfirmationDialog.
        builder.setPositiveButton(context.getResources().getString(R.string.txtOK), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int val) {
                dialog.dismiss();
                run();
            }
        });
        builder.setNegativeButton(context.getResources().getString(R.string.txtFechar), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int val) {
                ((Activity) context).finishAffinity();
                System.exit(0);
            }
        });
        showDialogWithTheme(builder);
    }

    /**
     * Empty by default, so dialogs that call run() simply close unless it is overridden.
     */
    @Override
    public void run() {
    }

    private void showDialogWithTheme(AlertDialog.Builder builder) {
        try {
            // Returns silently when context or builder is null. The cast check below is equivalent
            // to the null check, and a non-Activity context throws ClassCastException, which is
            // caught, so no dialog appears.
            if (context == null) return;
            if ((Activity) context == null) return;
            if (builder == null) return;

            // Skips activities that are finishing, because adding a window to one can throw.
            if (!((Activity) context).isFinishing()) {
                // show() must come before setDialogTheme, because the title view and the buttons
                // exist only once the dialog is displayed.
                Dialog dialog = builder.show();
                setDialogTheme(dialog);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
