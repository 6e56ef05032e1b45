/*
 * Maps ModalidadeVideoConfig entities to the MODALIDADE_VIDEO_CONFIG table through greenDAO's
 * AbstractDao, keyed by the Long _id column. The five columns in createTable fix, by their order,
 * the 1-based bind indexes in bindValues, the offsets in both readEntity methods and the
 * Properties ordinals. Durations are written and read as TEXT and are not parsed here. After an
 * insert, updateKeyAfterInsert stores the generated row id on the entity.
 */
package br.com.welvanix.branovia.delivery.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "MODALIDADE_VIDEO_CONFIG".
*/
public class ModalidadeVideoConfigDao extends AbstractDao<ModalidadeVideoConfig, Long> {

    /**
     * The same name is hard-coded in createTable and dropTable.
     */
    public static final String TABLENAME = "MODALIDADE_VIDEO_CONFIG";

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Column n is bound at index n + 1 and read at offset + n. DURACAO_MIN and DURACAO_MAX are
        // TEXT, so they hold exactly the entity's strings.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") +"\"MODALIDADE_VIDEO_CONFIG\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: Id
                "\"CODIGO_CONFIGURACAO\" INTEGER," + // 1: CodigoConfiguracao
                "\"CODIGO_VIDEO\" INTEGER," + // 2: CodigoVideo
                "\"DURACAO_MIN\" TEXT," + // 3: DuracaoMin
                "\"DURACAO_MAX\" TEXT);"); // 4: DuracaoMax
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MODALIDADE_VIDEO_CONFIG\"";
        db.execSQL(sql);
    }

    public ModalidadeVideoConfigDao(DaoConfig config) {
        super(config);
    }
    
    public ModalidadeVideoConfigDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ModalidadeVideoConfig entity) {
        // Clears values bound for the previously written entity, so each null field below is
        // stored as NULL rather than as a leftover value.
        stmt.clearBindings();
 
        // Index 1, the _id slot, is bound when the entity has an id; otherwise it stays NULL.
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
 
        Long CodigoConfiguracao = entity.getCodigoConfiguracao();
        if (CodigoConfiguracao != null) {
            stmt.bindLong(2, CodigoConfiguracao);
        }
 
        Long CodigoVideo = entity.getCodigoVideo();
        if (CodigoVideo != null) {
            stmt.bindLong(3, CodigoVideo);
        }
 
        // Durations are bound unchanged; for example, "12.9" is stored as that text, and the
        // entity's getDuracaoMinInt later turns it into 12.
        String DuracaoMin = entity.getDuracaoMin();
        if (DuracaoMin != null) {
            stmt.bindString(4, DuracaoMin);
        }
 
        String DuracaoMax = entity.getDuracaoMax();
        if (DuracaoMax != null) {
            stmt.bindString(5, DuracaoMax);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    @Override
    public ModalidadeVideoConfig readEntity(Cursor cursor, int offset) {
        // Passes the five columns in order to the constructor, whose first parameter is the id, so
        // offset + 0 becomes Id.
        ModalidadeVideoConfig entity = new ModalidadeVideoConfig( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // CodigoConfiguracao
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // CodigoVideo
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // DuracaoMin
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // DuracaoMax
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ModalidadeVideoConfig entity, int offset) {
    	
        // Overwrites every field of the given instance, nulls included, using the same offsets as
        // the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCodigoConfiguracao(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setCodigoVideo(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setDuracaoMin(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDuracaoMax(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    protected Long updateKeyAfterInsert(ModalidadeVideoConfig entity, long rowId) {
        // Stores the row id SQLite assigned, so an entity inserted without an id can afterwards be
        // updated or deleted by that id.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ModalidadeVideoConfig entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets AbstractDao set the primary key on the entity after inserts.
        return true;
    }
    
    /** Properties of entity ModalidadeVideoConfig.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 with the true flag marks the primary key; ordinals 0 to 4 follow the
         * createTable column order and the cursor offsets above.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "_ID");
        public final static Property CodigoConfiguracao = new Property(1, Long.class, "CodigoConfiguracao", false, "CODIGO_CONFIGURACAO");
        public final static Property CodigoVideo = new Property(2, Long.class, "CodigoVideo", false, "CODIGO_VIDEO");
        public final static Property DuracaoMin = new Property(3, String.class, "DuracaoMin", false, "DURACAO_MIN");
        public final static Property DuracaoMax = new Property(4, String.class, "DuracaoMax", false, "DURACAO_MAX");
    };

}
