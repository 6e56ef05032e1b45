/*
 * Opens the SQLite database named NOME_BASE at schema version VERSAO_BASE through
 * SQLiteOpenHelper, shared as one lazily created instance. onCreate builds no tables. onUpgrade
 * only adds columns to existing tables with ALTER TABLE, picking the steps from the version
 * already installed.
 */
package br.com.welvanix.branovia.delivery.persistence;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbHelper extends SQLiteOpenHelper{

    private static DbHelper instancia;
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on the next open, passing the stored
     * version as oldVersion.
     */
    private static final int VERSAO_BASE = 88;
    private static final String NOME_BASE = "br.com.welvanix.branovia";

    private DbHelper(Context context) {
        super(context, NOME_BASE, null, VERSAO_BASE);
    }

    /**
     * Only the first call's context is used to build the helper.
     */
    public static DbHelper getInstancia(Context context) {
        if (instancia == null) {
            instancia = new DbHelper(context);
        }
        return instancia;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Migrations are chosen by the installed version, so each one runs once for every
        // install older than its version, in order.
        if(oldVersion < 87)
            Version193(db);

        // An install at version 86 runs both steps, one at 87 runs only this one, and one at 88
        // runs none.
        if(oldVersion < 88)
            DataBaseVersion88(db);
    }

    private void Version192(SQLiteDatabase db){

        //*****************************   Versão 192   *********************************************/////

        db.execSQL("ALTER TABLE ModalidadeMovel ADD COLUMN ReconhecimentoFacialInicial INTEGER DEFAULT 0");
        db.execSQL("ALTER TABLE ModalidadeMovel ADD COLUMN ExibeFilmagem INTEGER DEFAULT 0");
        db.execSQL("ALTER TABLE vistoria ADD COLUMN tipo_consulta INTEGER DEFAULT 0");
    }

    /**
     * SQLite rejects ADD COLUMN for a column that already exists, so each step must run at most
     * once per database.
     */
    private void Version193(SQLiteDatabase db){

        db.execSQL("ALTER TABLE foto ADD COLUMN HashImagem TEXT NULL");
        db.execSQL("ALTER TABLE vistoria ADD COLUMN MotivoCorrecaoPlaca INTEGER DEFAULT 0");
        db.execSQL("ALTER TABLE foto ADD COLUMN Foto BLOB NULL");
        db.execSQL("ALTER TABLE foto ADD COLUMN FotoEditada BLOB NULL");
    }

    private void DataBaseVersion88(SQLiteDatabase db) {

        db.execSQL("ALTER TABLE vistoria ADD COLUMN ReenvioCompleto INTEGER DEFAULT 0");
    }

}
