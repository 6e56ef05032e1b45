/*
 * Maps Camera objects to rows of the CAMERA table. createTable and dropTable manage the schema.
 * bindValues writes an entity's fields into an insert or update statement by parameter position,
 * and readKey and the readEntity methods turn a cursor row back into a Camera from a starting
 * column offset. The column order in createTable, the Property ordinals and the bind indexes
 * (ordinal + 1) must stay aligned, because every method addresses columns by position. After an
 * insert, updateKeyAfterInsert copies the generated row id into the entity.
 */
package br.com.welvanix.branovia.delivery.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import br.com.welvanix.branovia.delivery.model.Camera;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table CAMERA, the cameras of the selected camera kit.
 */
public class CameraDao extends AbstractDao<Camera, Long> {

    /**
     * Key column "_id".
     */
    public static final String TABLENAME = "CAMERA";

    /**
     * Properties of entity Camera.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the key column: the true flag marks it as the primary key, and its column
         * name "_id" matches createTable.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CodCamera = new Property(1, Long.class, "CodCamera", false, "COD_CAMERA");
        public final static Property CodKit = new Property(2, Long.class, "CodKit", false, "COD_KIT");
        public final static Property Descricao = new Property(3, String.class, "Descricao", false, "DESCRICAO");
        public final static Property EnderecoIP = new Property(4, String.class, "EnderecoIP", false, "ENDERECO_IP");
    }


    public CameraDao(DaoConfig config) {
        super(config);
    }

    public CameraDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes "CREATE TABLE IF NOT EXISTS ...", so running
        // it against an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"CAMERA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"COD_CAMERA\" INTEGER," + // 1: CodCamera
                "\"COD_KIT\" INTEGER," + // 2: CodKit
                "\"DESCRICAO\" TEXT," + // 3: Descricao
                "\"ENDERECO_IP\" TEXT);"); // 4: EnderecoIP
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true, dropping a table that is not there is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CAMERA\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, Camera entity) {
        // Resets every parameter so a null field is written as NULL rather than a value left over
        // from the previous entity.
        stmt.clearBindings();

        // A null id stays unbound and so is NULL after clearBindings, which lets AUTOINCREMENT
        // assign a new key on insert.
        Long id = entity.getId();
        if (id != null) {
            // Statement parameters are 1-based: ordinal 0 (id) binds at index 1 and ordinal 4
            // (EnderecoIP) at index 5.
            stmt.bindLong(1, id);
        }

        Long CodCamera = entity.getCodCamera();
        if (CodCamera != null) {
            stmt.bindLong(2, CodCamera);
        }

        Long CodKit = entity.getCodKit();
        if (CodKit != null) {
            stmt.bindLong(3, CodKit);
        }

        String Descricao = entity.getDescricao();
        if (Descricao != null) {
            stmt.bindString(4, Descricao);
        }

        String EnderecoIP = entity.getEnderecoIP();
        if (EnderecoIP != null) {
            stmt.bindString(5, EnderecoIP);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the key column is read; a NULL key gives null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public Camera readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order; a NULL column yields null, never a default of 0.
        Camera entity = new Camera( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // CodCamera
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // CodKit
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Descricao
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // EnderecoIP
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, Camera entity, int offset) {
        // Every field is overwritten, id included, so no value from the entity's earlier state
        // survives a refresh from the row.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCodCamera(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setCodKit(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setDescricao(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setEnderecoIP(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected Long updateKeyAfterInsert(Camera entity, long rowId) {
        // rowId is the SQLite row id of the new row, and since _id is an INTEGER PRIMARY KEY, it
        // is the key itself.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(Camera entity) {
        // A null entity yields a null key instead of a NullPointerException.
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
