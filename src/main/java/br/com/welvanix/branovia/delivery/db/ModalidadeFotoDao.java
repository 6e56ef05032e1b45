/*
 * Maps ModalidadeFoto objects to rows of the MODALIDADE_FOTO SQLite table through greenDAO, using
 * a Long primary key in the _id column. The Properties descriptors, the CREATE TABLE column list,
 * the bind positions in bindValues and the cursor offsets in both readEntity methods all follow
 * one column order, 0 to 9. A column that is added or moved must therefore change in all four
 * places together. Data is written from an entity into an SQLiteStatement by bindValues and read
 * from a cursor into a new or existing entity by readEntity. After an insert, updateKeyAfterInsert
 * copies the new row id back into the entity.
 */
package br.com.welvanix.branovia.delivery.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class ModalidadeFotoDao extends AbstractDao<ModalidadeFoto, Long> {

    public static final String TABLENAME = "MODALIDADE_FOTO";

    /**
     * Properties of entity ModalidadeFoto.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column ordinal, which is also the cursor offset and
         * one less than the bind position. Id is the only property flagged as primary key, and it
         * maps to _id rather than to an upper-case column name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CodModalidade = new Property(1, Long.class, "CodModalidade", false, "COD_MODALIDADE");
        public final static Property CodigoTipoFoto = new Property(2, Integer.class, "CodigoTipoFoto", false, "CODIGO_TIPO_FOTO");
        public final static Property Nome = new Property(3, String.class, "Nome", false, "NOME");
        public final static Property QtdMinFotos = new Property(4, Integer.class, "QtdMinFotos", false, "QTD_MIN_FOTOS");
        public final static Property QtdMaxFotos = new Property(5, Integer.class, "QtdMaxFotos", false, "QTD_MAX_FOTOS");
        public final static Property Ordem = new Property(6, Integer.class, "Ordem", false, "ORDEM");
        /**
         * The three Boolean properties are stored in INTEGER columns as 1 or 0, as bindValues and
         * readEntity show.
         */
        public final static Property MinimaResolucao = new Property(7, Boolean.class, "MinimaResolucao", false, "MINIMA_RESOLUCAO");
        public final static Property UtilizaBoroscopio = new Property(8, Boolean.class, "UtilizaBoroscopio", false, "UTILIZA_BOROSCOPIO");
        public final static Property UtilizaCameraIP = new Property(9, Boolean.class, "UtilizaCameraIP", false, "UTILIZA_CAMERA_IP");
    }

    public ModalidadeFotoDao(DaoConfig config) {
        super(config);
    }
    
    public ModalidadeFotoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"MODALIDADE_FOTO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"COD_MODALIDADE\" INTEGER," + // 1: CodModalidade
                "\"CODIGO_TIPO_FOTO\" INTEGER," + // 2: CodigoTipoFoto
                "\"NOME\" TEXT," + // 3: Nome
                "\"QTD_MIN_FOTOS\" INTEGER," + // 4: QtdMinFotos
                "\"QTD_MAX_FOTOS\" INTEGER," + // 5: QtdMaxFotos
                "\"ORDEM\" INTEGER," + // 6: Ordem
                "\"MINIMA_RESOLUCAO\" INTEGER," + // 7: MinimaResolucao
                "\"UTILIZA_BOROSCOPIO\" INTEGER," + // 8: UtilizaBoroscopio
                "\"UTILIZA_CAMERA_IP\" INTEGER);"); // 9: UtilizaCameraIP
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MODALIDADE_FOTO\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ModalidadeFoto entity) {
        // The statement's previous bindings are cleared first, so a field left unbound below
        // because it is null goes in as SQL NULL and not as a stale value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind positions are 1-based and one above the ordinal: id at ordinal 0 binds to 1,
            // and UtilizaCameraIP at ordinal 9 binds to 10. A null id stays unbound, which lets
            // the AUTOINCREMENT column choose the key.
            stmt.bindLong(1, id);
        }
 
        Long CodModalidade = entity.getCodModalidade();
        if (CodModalidade != null) {
            stmt.bindLong(2, CodModalidade);
        }
 
        Integer CodigoTipoFoto = entity.getCodigoTipoFoto();
        if (CodigoTipoFoto != null) {
            stmt.bindLong(3, CodigoTipoFoto);
        }
 
        String Nome = entity.getNome();
        if (Nome != null) {
            stmt.bindString(4, Nome);
        }
 
        Integer QtdMinFotos = entity.getQtdMinFotos();
        if (QtdMinFotos != null) {
            stmt.bindLong(5, QtdMinFotos);
        }
 
        Integer QtdMaxFotos = entity.getQtdMaxFotos();
        if (QtdMaxFotos != null) {
            stmt.bindLong(6, QtdMaxFotos);
        }
 
        Integer Ordem = entity.getOrdem();
        if (Ordem != null) {
            stmt.bindLong(7, Ordem);
        }
 
        Boolean MinimaResolucao = entity.getMinimaResolucao();
        if (MinimaResolucao != null) {
            // True is stored as 1L and false as 0L, while null stays unbound and becomes NULL, so
            // each flag column holds three states.
            stmt.bindLong(8, MinimaResolucao ? 1L: 0L);
        }
 
        Boolean UtilizaBoroscopio = entity.getUtilizaBoroscopio();
        if (UtilizaBoroscopio != null) {
            stmt.bindLong(9, UtilizaBoroscopio ? 1L: 0L);
        }
 
        Boolean UtilizaCameraIP = entity.getUtilizaCameraIP();
        if (UtilizaCameraIP != null) {
            stmt.bindLong(10, UtilizaCameraIP ? 1L: 0L);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column 0 counted from offset, which lets the same reader work on a row that
        // holds other columns before these ten.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ModalidadeFoto readEntity(Cursor cursor, int offset) {
        // Every column is checked with isNull first, because getLong or getInt on a NULL column
        // returns 0 and would erase the difference between null and zero. For the flags, any
        // nonzero stored value reads back as true.
        ModalidadeFoto entity = new ModalidadeFoto( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // CodModalidade
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // CodigoTipoFoto
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Nome
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // QtdMinFotos
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // QtdMaxFotos
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // Ordem
            cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0, // MinimaResolucao
            cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0, // UtilizaBoroscopio
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0 // UtilizaCameraIP
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ModalidadeFoto entity, int offset) {
        // Fills an existing entity in place with the same offsets and null handling as the variant
        // above. Every field is overwritten, and a NULL column sets its field to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCodModalidade(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setCodigoTipoFoto(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setNome(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setQtdMinFotos(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setQtdMaxFotos(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setOrdem(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setMinimaResolucao(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        entity.setUtilizaBoroscopio(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
        entity.setUtilizaCameraIP(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ModalidadeFoto entity, long rowId) {
        // The rowid from the insert becomes the entity's id, so an entity inserted with a null id
        // carries its generated key afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ModalidadeFoto entity) {
        // A null entity yields a null key rather than throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
