/*
 * Maps ModalidadeVideo entities to rows of the MODALIDADE_VIDEO SQLite table for greenDAO's
 * AbstractDao. AbstractDao runs the SQL and calls back here to copy values between an entity and a
 * statement or cursor. The Properties ordinals, the CREATE TABLE text and the cursor offsets share
 * one column layout: index 0 is the _id key, followed by CodModalidade, CodTipoVideoInspecao and
 * NomeTipoVideoInspecao. Every field here is nullable, so each write and read checks for null.
 */
package br.com.welvanix.branovia.delivery.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/*** DAO for table "MODALIDADE_VIDEO".
*/
public class ModalidadeVideoDao extends AbstractDao<ModalidadeVideo, Long> {

    public static final String TABLENAME = "MODALIDADE_VIDEO";

    /**
     * Properties of entity ModalidadeVideo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 with the true flag marks _id as the primary key; readKey, getKey and
         * updateKeyAfterInsert all work on this one column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CodModalidade = new Property(1, Long.class, "CodModalidade", false, "COD_MODALIDADE");
        public final static Property CodTipoVideoInspecao = new Property(2, Integer.class, "CodTipoVideoInspecao", false, "CODIGO_TIPO_VIDEO_INSPECAO");
        public final static Property NomeTipoVideoInspecao = new Property(3, String.class, "NomeTipoVideoInspecao", false, "NOME_TIPO_VIDEO_INSPECAO");
    };


    public ModalidadeVideoDao(DaoConfig config) {
        super(config);
    }
    
    public ModalidadeVideoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // This column order must match the Properties ordinals, because bindValues and readEntity
        // address columns by position, not by name.
        db.execSQL("CREATE TABLE " + constraint + "\"MODALIDADE_VIDEO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"COD_MODALIDADE\" INTEGER," + // 1: CodModalidade
                "\"CODIGO_TIPO_VIDEO_INSPECAO\" INTEGER," + // 2: CodTipoVideoInspecao
                "\"NOME_TIPO_VIDEO_INSPECAO\" TEXT);"); // 3: NomeTipoVideoInspecao
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MODALIDADE_VIDEO\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ModalidadeVideo entity) {
        // Clearing first makes each skipped null field go in as SQL NULL instead of keeping a
        // value from the statement's previous use; a null id therefore lets SQLite choose the next
        // _id.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Statement parameters are 1-based, so the column with ordinal n is bound at position
            // n + 1.
            stmt.bindLong(1, id);
        }
 
        Long CodModalidade = entity.getCodModalidade();
        if (CodModalidade != null) {
            stmt.bindLong(2, CodModalidade);
        }
 
        Integer CodTipoVideoInspecao = entity.getCodTipoVideoInspecao();
        if (CodTipoVideoInspecao != null) {
            stmt.bindLong(3, CodTipoVideoInspecao);
        }
 
        String NomeTipoVideoInspecao = entity.getNomeTipoVideoInspecao();
        if (NomeTipoVideoInspecao != null) {
            stmt.bindString(4, NomeTipoVideoInspecao);
        }
    }

    /** @inheritdoc */
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row, so the same code can read rows
        // whose columns come after others, as in a joined query; with offset 3, _id is read from
        // column 3.
        return !cursor.isNull(offset + 0) ? cursor.getLong(offset + 0) : null;
    }    

    /** @inheritdoc */
    @Override
    public ModalidadeVideo readEntity(Cursor cursor, int offset) {
        ModalidadeVideo entity = new ModalidadeVideo( //
            !cursor.isNull(offset + 0) ? cursor.getLong(offset + 0) : null, // id
            !cursor.isNull(offset + 1) ? cursor.getLong(offset + 1) : null, // CodModalidade
            !cursor.isNull(offset + 2) ? cursor.getInt(offset + 2) : null, // CodTipoVideoInspecao
            !cursor.isNull(offset + 3) ? cursor.getString(offset + 3) : null // NomeTipoVideoInspecao
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ModalidadeVideo entity, int offset) {
        // Refills an existing entity instead of building a new one, with the same null checks as
        // the constructor path so both give equal values.
        entity.setId(!cursor.isNull(offset + 0) ? cursor.getLong(offset + 0) : null);
        entity.setCodModalidade(!cursor.isNull(offset + 1) ? cursor.getLong(offset + 1) : null);
        entity.setCodTipoVideoInspecao(!cursor.isNull(offset + 2) ? cursor.getInt(offset + 2) : null);
        entity.setNomeTipoVideoInspecao(!cursor.isNull(offset + 3) ? cursor.getString(offset + 3) : null);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ModalidadeVideo entity, long rowId) {
        // The row id that SQLite assigned on insert is written back, so the caller's object
        // carries its new key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ModalidadeVideo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true tells AbstractDao the entity can be changed in place, as readEntity into
        // an existing object and updateKeyAfterInsert both do.
        return true;
    }
    
}
