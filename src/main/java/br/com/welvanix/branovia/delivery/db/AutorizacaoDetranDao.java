package br.com.welvanix.branovia.delivery.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table AUTORIZACAO_DETRAN.
 */
public class AutorizacaoDetranDao extends AbstractDao<AutorizacaoDetran, Long> {

    /**
     * Key column "_id"; CodPatio is stored as text, so queries compare it as text.
     */
    public static final String TABLENAME = "AUTORIZACAO_DETRAN";

    /**
     * Properties of entity AutorizacaoDetran.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Placa = new Property(1, String.class, "Placa", false, "PLACA");
        public final static Property CodPatio = new Property(2, String.class, "CodPatio", false, "COD_PATIO");
    }


    public AutorizacaoDetranDao(DaoConfig config) {
        super(config);
    }

    public AutorizacaoDetranDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"AUTORIZACAO_DETRAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PLACA\" TEXT," + // 1: Placa
                "\"COD_PATIO\" TEXT);"); // 2: CodPatio
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AUTORIZACAO_DETRAN\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, AutorizacaoDetran entity) {
        // Resets every parameter so a null field is written as NULL rather than a value left over
        // from the previous entity.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String Placa = entity.getPlaca();
        if (Placa != null) {
            stmt.bindString(2, Placa);
        }

        String CodPatio = entity.getCodPatio();
        if (CodPatio != null) {
            stmt.bindString(3, CodPatio);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public AutorizacaoDetran readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order; a NULL column yields null, never a default of 0.
        AutorizacaoDetran entity = new AutorizacaoDetran( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Placa
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // CodPatio
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, AutorizacaoDetran entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPlaca(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCodPatio(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected Long updateKeyAfterInsert(AutorizacaoDetran entity, long rowId) {
        // Stores the row id SQLite generated so the entity can later be updated by key.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(AutorizacaoDetran entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
