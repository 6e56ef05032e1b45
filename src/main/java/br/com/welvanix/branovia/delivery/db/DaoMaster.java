/*
 * Defines the SQLite schema entry point for the greenDAO layer. Static helpers create or drop the
 * thirteen entity tables, and the open helpers build the schema on a new database and patch the
 * FOTO table on upgrade. The DaoMaster instance registers every DAO class so that the shared
 * config map can seed each DaoSession. DevOpenHelper opens the file, the constructor wraps the
 * opened database, and newSession hands the map to a new session.
 */
package br.com.welvanix.branovia.delivery.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Serves both as the version SQLiteOpenHelper targets and as the value onUpgrade compares
     * newVersion against. Raising it without changing that check leaves the ALTER block unreached.
     */
    public static final int SCHEMA_VERSION = 18;

    /**
     * Creates underlying database table using DAOs.
     */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // onCreate passes false, so each DAO emits a plain CREATE TABLE that throws if the table
        // already exists. This works there because SQLiteOpenHelper calls onCreate only for a new
        // database file.
        LocalAutorizadoDao.createTable(db, ifNotExists);
        InstituicaoDao.createTable(db, ifNotExists);
        AutorizacaoDetranDao.createTable(db, ifNotExists);
        BlackListDao.createTable(db, ifNotExists);
        ModalidadeMovelDao.createTable(db, ifNotExists);
        ModalidadeFotoDao.createTable(db, ifNotExists);
        ModalidadeVideoDao.createTable(db, ifNotExists);
        ModalidadeVideoConfigDao.createTable(db, ifNotExists);
        VistoriaDao.createTable(db, ifNotExists);
        FotoDao.createTable(db, ifNotExists);
        VideoDao.createTable(db, ifNotExists);
        KitCameraDao.createTable(db, ifNotExists);
        CameraDao.createTable(db, ifNotExists);
    }

    /**
     * Drops underlying database table using DAOs.
     */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        LocalAutorizadoDao.dropTable(db, ifExists);
        InstituicaoDao.dropTable(db, ifExists);
        AutorizacaoDetranDao.dropTable(db, ifExists);
        BlackListDao.dropTable(db, ifExists);
        ModalidadeMovelDao.dropTable(db, ifExists);
        ModalidadeFotoDao.dropTable(db, ifExists);
        ModalidadeVideoDao.dropTable(db, ifExists);
        ModalidadeVideoConfigDao.dropTable(db, ifExists);
        VistoriaDao.dropTable(db, ifExists);
        FotoDao.dropTable(db, ifExists);
        VideoDao.dropTable(db, ifExists);
        KitCameraDao.dropTable(db, ifExists);
        CameraDao.dropTable(db, ifExists);
    }

    /**
     * Ties the open and create lifecycle to SCHEMA_VERSION but leaves onUpgrade, which
     * SQLiteOpenHelper declares abstract, for subclasses to supply.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }

    }

    public static class DevOpenHelper extends OpenHelper {

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // SQLiteOpenHelper passes the constructor's version as newVersion, which here is
            // always SCHEMA_VERSION, so this branch runs on every upgrade whatever oldVersion is.
            // No tables are dropped, so existing rows keep their data.
            if (newVersion == 18) {
                // SQLite rejects ADD COLUMN for a name that already exists, so each column is
                // checked first. A version 17 database that lacks only EDITADA gets just that one
                // ALTER.
                if(!checkColumnExists(db, "FOTO", "DATA_CADASTRO")) {
                    db.execSQL("ALTER TABLE 'FOTO' ADD COLUMN 'DATA_CADASTRO' INTEGER;");
                }
                if(!checkColumnExists(db, "FOTO", "HASH_EDITADA")) {
                    db.execSQL("ALTER TABLE 'FOTO' ADD COLUMN 'HASH_EDITADA' TEXT;");
                }
                if(!checkColumnExists(db, "FOTO", "EDITADA")) {
                    db.execSQL("ALTER TABLE 'FOTO' ADD COLUMN 'EDITADA' INTEGER;");
                }
            }
        }
    }

    /**
     * Each registration makes the base class store one DaoConfig per DAO in daoConfigMap.
     * DaoSession clones every entry, so a class left out here makes its get return null.
     */
    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(LocalAutorizadoDao.class);
        registerDaoClass(InstituicaoDao.class);
        registerDaoClass(AutorizacaoDetranDao.class);
        registerDaoClass(BlackListDao.class);
        registerDaoClass(ModalidadeMovelDao.class);
        registerDaoClass(ModalidadeFotoDao.class);
        registerDaoClass(ModalidadeVideoDao.class);
        registerDaoClass(ModalidadeVideoConfigDao.class);
        registerDaoClass(VistoriaDao.class);
        registerDaoClass(FotoDao.class);
        registerDaoClass(VideoDao.class);
        registerDaoClass(KitCameraDao.class);
        registerDaoClass(CameraDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Session scope caches loaded entities, so loading the same key twice in one session
        // returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    public static boolean checkColumnExists(SQLiteDatabase db, String tableName, String columnName) {
        Cursor cursor = null;

        try {
            cursor = db.rawQuery( "PRAGMA table_info(" + tableName + ")", null ) ;
            int nameColumnIndex = cursor.getColumnIndex("name");

            if (cursor.moveToFirst()) {
                do {
                    String name = cursor.getString(nameColumnIndex);
                    // The match is exact and case-sensitive, so "foto" would not match "FOTO". The
                    // finally block closes the cursor even on this early return.
                    if (name.equals(columnName)) {
                        return true;
                    }
                } while (cursor.moveToNext());
            }

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return false;
    }
}
