/*
 * Maps Video entities to rows of the VIDEO SQLite table for greenDAO's AbstractDao. AbstractDao
 * runs the SQL and calls back here to bind an entity into a statement, build or refill one from a
 * cursor, and handle its _id key. The Properties ordinals, the CREATE TABLE column order and the
 * cursor offsets share one 14-column layout. Primitive fields map to NOT NULL columns and are
 * handled without null checks. Boxed fields map to nullable columns, where null is kept as SQL
 * NULL. Booleans are stored as integers 0 or 1.
 */
package br.com.welvanix.branovia.delivery.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/*** DAO for table "VIDEO".
*/
public class VideoDao extends AbstractDao<Video, Long> {

    public static final String TABLENAME = "VIDEO";

    /**
     * Properties of entity Video.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 with the true flag marks _id as the primary key that readKey, getKey and
         * updateKeyAfterInsert work on.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property NomeArquivo = new Property(1, String.class, "NomeArquivo", false, "NOME_ARQUIVO");
        public final static Property Caminho = new Property(2, String.class, "Caminho", false, "CAMINHO");
        public final static Property Descricao = new Property(3, String.class, "Descricao", false, "DESCRICAO");
        /**
         * The primitive class int.class matches a NOT NULL column, so this value is always bound
         * and read without an isNull check.
         */
        public final static Property CodCategoria = new Property(4, int.class, "CodCategoria", false, "COD_CATEGORIA");
        public final static Property CodVistoria = new Property(5, long.class, "CodVistoria", false, "COD_VISTORIA");
        public final static Property Latitude = new Property(6, String.class, "Latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(7, String.class, "Longitude", false, "LONGITUDE");
        public final static Property Aplicavel = new Property(8, Boolean.class, "Aplicavel", false, "APLICAVEL");
        public final static Property Reenvio = new Property(9, Boolean.class, "Reenvio", false, "REENVIO");
        public final static Property Enviada = new Property(10, boolean.class, "Enviada", false, "ENVIADA");
        public final static Property Hash = new Property(11, String.class, "Hash", false, "HASH");
        /**
         * Although named Video, this property holds the entity's Foto bytes in the FOTO BLOB
         * column; bindValues and readEntity use getFoto and setFoto for it.
         */
        public final static Property Video = new Property(12, byte[].class, "Video", false, "FOTO");
        public final static Property Reutilizada = new Property(13, Boolean.class, "Reutilizada", false, "REUTILIZADA");
    }


    public VideoDao(DaoConfig config) {
        super(config);
    }
    
    public VideoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // This column order must match the Properties ordinals, because bindValues and readEntity
        // address columns by position, not by name.
        db.execSQL("CREATE TABLE " + constraint + "\"VIDEO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NOME_ARQUIVO\" TEXT," + // 1: NomeArquivo
                "\"CAMINHO\" TEXT," + // 2: Caminho
                "\"DESCRICAO\" TEXT," + // 3: Descricao
                "\"COD_CATEGORIA\" INTEGER NOT NULL ," + // 4: CodCategoria
                "\"COD_VISTORIA\" INTEGER NOT NULL ," + // 5: CodVistoria
                "\"LATITUDE\" TEXT," + // 6: Latitude
                "\"LONGITUDE\" TEXT," + // 7: Longitude
                "\"APLICAVEL\" INTEGER," + // 8: Aplicavel
                "\"REENVIO\" INTEGER," + // 9: Reenvio
                "\"ENVIADA\" INTEGER NOT NULL ," + // 10: Enviada
                "\"HASH\" TEXT," + // 11: Hash
                "\"FOTO\" BLOB," + // 12: Video
                "\"REUTILIZADA\" INTEGER);"); // 13: Reutilizada
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIDEO\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Video entity) {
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
 
        String NomeArquivo = entity.getNomeArquivo();
        if (NomeArquivo != null) {
            stmt.bindString(2, NomeArquivo);
        }
 
        String Caminho = entity.getCaminho();
        if (Caminho != null) {
            stmt.bindString(3, Caminho);
        }
 
        String Descricao = entity.getDescricao();
        if (Descricao != null) {
            stmt.bindString(4, Descricao);
        }
        // The primitive fields have no null case, so they are bound unconditionally to fill their
        // NOT NULL columns.
        stmt.bindLong(5, entity.getCodCategoria());
        stmt.bindLong(6, entity.getCodVistoria());
 
        String Latitude = entity.getLatitude();
        if (Latitude != null) {
            stmt.bindString(7, Latitude);
        }
 
        String Longitude = entity.getLongitude();
        if (Longitude != null) {
            stmt.bindString(8, Longitude);
        }
 
        Boolean Aplicavel = entity.getAplicavel();
        if (Aplicavel != null) {
            // true is stored as 1 and false as 0, while null leaves the column NULL; null is thus
            // a third state, separate from false.
            stmt.bindLong(9, Aplicavel ? 1L: 0L);
        }
 
        Boolean Reenvio = entity.getReenvio();
        if (Reenvio != null) {
            stmt.bindLong(10, Reenvio ? 1L: 0L);
        }
        // Enviada is a primitive boolean, so the column always gets 0 or 1.
        stmt.bindLong(11, entity.isEnviada() ? 1L: 0L);
 
        String Hash = entity.getHash();
        if (Hash != null) {
            stmt.bindString(12, Hash);
        }
 
        byte[] Video = entity.getFoto();
        if (Video != null) {
            // The byte array is stored whole as a BLOB; a null array leaves FOTO NULL.
            stmt.bindBlob(13, Video);
        }
 
        Boolean Reutilizada = entity.getReutilizada();
        if (Reutilizada != null) {
            stmt.bindLong(14, Reutilizada ? 1L: 0L);
        }
    }

    /** @inheritdoc */
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row; with offset 5, _id is read from
        // column 5 and Reutilizada from column 18.
        return !cursor.isNull(offset + 0) ? cursor.getLong(offset + 0) : null;
    }    

    /** @inheritdoc */
    @Override
    public Video readEntity(Cursor cursor, int offset) {
        // Cursor columns are passed in the same order as the Video constructor parameters, so
        // adding a column means changing both together.
        Video entity = new Video( //
            !cursor.isNull(offset + 0) ? cursor.getLong(offset + 0) : null, // id
            !cursor.isNull(offset + 1) ? cursor.getString(offset + 1) : null, // NomeArquivo
            !cursor.isNull(offset + 2) ? cursor.getString(offset + 2) : null, // Caminho
            !cursor.isNull(offset + 3) ? cursor.getString(offset + 3) : null, // Descricao
            cursor.getInt(offset + 4), // CodCategoria
            cursor.getLong(offset + 5), // CodVistoria
            !cursor.isNull(offset + 6) ? cursor.getString(offset + 6) : null, // Latitude
            !cursor.isNull(offset + 7) ? cursor.getString(offset + 7) : null, // Longitude
            !cursor.isNull(offset + 8) ? cursor.getShort(offset + 8) != 0 : null, // Aplicavel
            !cursor.isNull(offset + 9) ? cursor.getShort(offset + 9) != 0 : null, // Reenvio
            cursor.getShort(offset + 10) != 0, // Enviada
            !cursor.isNull(offset + 11) ? cursor.getString(offset + 11) : null, // Hash
            !cursor.isNull(offset + 12) ? cursor.getBlob(offset + 12) : null, // Video
            !cursor.isNull(offset + 13) ? cursor.getShort(offset + 13) != 0 : null // Reutilizada
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Video entity, int offset) {
        // Refills an existing entity through its setters instead of building a new one, with the
        // same checks as the constructor path so both give equal values.
        entity.setId(!cursor.isNull(offset + 0) ? cursor.getLong(offset + 0) : null);
        entity.setNomeArquivo(!cursor.isNull(offset + 1) ? cursor.getString(offset + 1) : null);
        entity.setCaminho(!cursor.isNull(offset + 2) ? cursor.getString(offset + 2) : null);
        entity.setDescricao(!cursor.isNull(offset + 3) ? cursor.getString(offset + 3) : null);
        entity.setCodCategoria(cursor.getInt(offset + 4));
        entity.setCodVistoria(cursor.getLong(offset + 5));
        entity.setLatitude(!cursor.isNull(offset + 6) ? cursor.getString(offset + 6) : null);
        entity.setLongitude(!cursor.isNull(offset + 7) ? cursor.getString(offset + 7) : null);
        entity.setAplicavel(!cursor.isNull(offset + 8) ? cursor.getShort(offset + 8) != 0 : null);
        entity.setReenvio(!cursor.isNull(offset + 9) ? cursor.getShort(offset + 9) != 0 : null);
        entity.setEnviada(cursor.getShort(offset + 10) != 0);
        entity.setHash(!cursor.isNull(offset + 11) ? cursor.getString(offset + 11) : null);
        entity.setFoto(!cursor.isNull(offset + 12) ? cursor.getBlob(offset + 12) : null);
        entity.setReutilizada(!cursor.isNull(offset + 13) ? cursor.getShort(offset + 13) != 0 : null);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Video entity, long rowId) {
        // The row id that SQLite assigned on insert is written back, so the caller's object
        // carries its new key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Video entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true tells AbstractDao the entity can be changed in place, as the refilling
        // readEntity and updateKeyAfterInsert both do.
        return true;
    }
    
}
