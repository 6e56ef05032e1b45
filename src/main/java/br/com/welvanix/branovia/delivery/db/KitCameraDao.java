/*
 * Maps KitCamera entities to the KIT_CAMERA SQLite table for greenDAO's AbstractDao. The static
 * createTable and dropTable manage the schema. bindValues writes an entity into a prepared
 * statement, and readKey and readEntity rebuild entities from a cursor row, starting at a column
 * offset. The column order (0 id, 1 codKit, 2 nome) must stay the same across the Properties
 * ordinals, the CREATE TABLE text, the bind indexes and the cursor offsets, or values land in the
 * wrong fields.
 */
package br.com.welvanix.branovia.delivery.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import br.com.welvanix.branovia.delivery.model.KitCamera;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class KitCameraDao extends AbstractDao<KitCamera, Long> {

    public static final String TABLENAME = "KIT_CAMERA";

    /**
     * Properties of entity KitCamera.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag make id the primary key; its column is named "id", and the
         * CREATE TABLE text must use that same name.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "id");
        public final static Property codKit = new Property(1, Long.class, "codKit", false, "codKit");
        public final static Property nome = new Property(2, String.class, "nome", false, "nome");
    }

    public KitCameraDao(DaoConfig config) {
        super(config);
    }

    public KitCameraDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, creating a table that already exists does nothing instead of
        // raising an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"KIT_CAMERA\" (" + //
                "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"codKit\" INTEGER," + // 1: codKit
                "\"nome\" TEXT);"); // 2: nome
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"KIT_CAMERA\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, KitCamera entity) {
        // The statement is reused across entities, so clearing first makes a null field leave its
        // slot unbound and stored as NULL rather than keeping the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Bind indexes start at 1 while cursor offsets start at 0, so column 0 (id) binds to
            // parameter 1.
            stmt.bindLong(1, id);
        }

        Long codKit = entity.getCodKit();
        if (codKit != null) {
            stmt.bindLong(2, codKit);
        }

        String nome = entity.getNome();
        if (nome != null) {
            stmt.bindString(3, nome);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public KitCamera readEntity(Cursor cursor, int offset) {
        KitCamera entity = new KitCamera( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // codKit
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // nome
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, KitCamera entity, int offset) {
        // Overwrites every field of an existing instance, setting fields whose column is NULL back
        // to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCodKit(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setNome(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(KitCamera entity, long rowId) {
        // Writes the generated row id into the entity, so an entity inserted with a null id
        // returns, for example, 5 from getId right after the insert.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(KitCamera entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run UPDATE statements for this entity.
        return true;
    }
}
