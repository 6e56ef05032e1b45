/*
 * Maps Foto objects to rows of the SQLite table FOTO through greenDAO's AbstractDao. createTable
 * and dropTable manage the schema, bindValues writes an entity's fields into a prepared statement,
 * and the two readEntity methods plus readKey turn cursor columns back into fields. Each column
 * has one fixed position shared by the Properties ordinals, the CREATE TABLE order, the 1-based
 * bind indexes and the 0-based cursor offsets, so adding or moving a column means changing all
 * four together. Nullable wrapper fields map to nullable columns, while the primitive fields
 * CodCategoria, CodVistoria and Enviada map to NOT NULL columns.
 */
package br.com.welvanix.branovia.delivery.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Date;

/**
 * The generic arguments fix the entity type as Foto and its primary key type as Long, matching the
 * _id column read by readKey and getKey.
 */
public class FotoDao extends AbstractDao<Foto, Long> {

    /**
     * The SQL strings below spell out "FOTO" literally rather than reading this constant, so
     * renaming the table means editing them too.
     */
    public static final String TABLENAME = "FOTO";

    /**
     * Properties of entity Foto.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal: it equals the offset added in readEntity and
         * is one less than the bind index in bindValues, e.g. Id is ordinal 0, bound at index 1,
         * read at offset + 0. The fourth argument marks the primary key and the last is the SQL
         * column name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property NomeArquivo = new Property(1, String.class, "NomeArquivo", false, "NOME_ARQUIVO");
        public final static Property Caminho = new Property(2, String.class, "Caminho", false, "CAMINHO");
        public final static Property CaminhoEditada = new Property(3, String.class, "CaminhoEditada", false, "CAMINHO_EDITADA");
        public final static Property Descricao = new Property(4, String.class, "Descricao", false, "DESCRICAO");
        public final static Property NumeroAmostra = new Property(5, Integer.class, "NumeroAmostra", false, "NUMERO_AMOSTRA");
        public final static Property InformacaoAdicional = new Property(6, String.class, "InformacaoAdicional", false, "INFORMACAO_ADICIONAL");
        /**
         * CodCategoria and CodVistoria use primitive types, so they have no null case: bindValues
         * always binds them and the table declares them NOT NULL.
         */
        public final static Property CodCategoria = new Property(7, int.class, "CodCategoria", false, "COD_CATEGORIA");
        public final static Property CodVistoria = new Property(8, long.class, "CodVistoria", false, "COD_VISTORIA");
        public final static Property Latitude = new Property(9, String.class, "Latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(10, String.class, "Longitude", false, "LONGITUDE");
        /**
         * Booleans are stored as INTEGER 0 or 1; a null wrapper leaves the column NULL, so each of
         * these flags has three states.
         */
        public final static Property Aplicavel = new Property(11, Boolean.class, "Aplicavel", false, "APLICAVEL");
        public final static Property MinimaResolucao = new Property(12, Boolean.class, "MinimaResolucao", false, "MINIMA_RESOLUCAO");
        public final static Property UtilizaBoroscopio = new Property(13, Boolean.class, "UtilizaBoroscopio", false, "UTILIZA_BOROSCOPIO");
        public final static Property UtilizaCameraIP = new Property(14, Boolean.class, "UtilizaCameraIP", false, "UTILIZA_CAMERA_IP");
        public final static Property Reenvio = new Property(15, Boolean.class, "Reenvio", false, "REENVIO");
        /**
         * Enviada is a primitive boolean, so unlike the Boolean flags it is only true or false and
         * its column is NOT NULL.
         */
        public final static Property Enviada = new Property(16, boolean.class, "Enviada", false, "ENVIADA");
        public final static Property Hash = new Property(17, String.class, "Hash", false, "HASH");
        /**
         * Raw byte arrays go to BLOB columns, written with bindBlob and read with getBlob.
         */
        public final static Property Foto = new Property(18, byte[].class, "Foto", false, "FOTO");
        public final static Property FotoEditada = new Property(19, byte[].class, "FotoEditada", false, "FOTO_EDITADA");
        public final static Property FonteCapturaImagem = new Property(20, Integer.class, "FonteCapturaImagem", false, "FONTE_CAPTURA_IMAGEM");
        public final static Property Reutilizada = new Property(21, Boolean.class, "Reutilizada", false, "REUTILIZADA");
        /**
         * Dates are stored as INTEGER milliseconds taken from Date.getTime() and rebuilt with new
         * Date(long).
         */
        public final static Property DataCadastro = new Property(22, java.util.Date.class, "DataCadastro", false, "DATA_CADASTRO");
        public final static Property HashEditada = new Property(23, String.class, "HashEditada", false, "HASH_EDITADA");
        public final static Property Editada = new Property(24, Boolean.class, "Editada", false, "EDITADA");
    }

    ;


    public FotoDao(DaoConfig config) {
        super(config);
    }

    /**
     * Hands the config, which carries the table metadata and database handle, and the session to
     * the base class.
     */
    public FotoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // when FOTO already exists; with false SQLite raises an error in that case.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here must match the Properties ordinals and the bind indexes; AUTOINCREMENT
        // makes SQLite pick a new _id when none is bound and never reuse the ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"FOTO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NOME_ARQUIVO\" TEXT," + // 1: NomeArquivo
                "\"CAMINHO\" TEXT," + // 2: Caminho
                "\"CAMINHO_EDITADA\" TEXT," + // 3: CaminhoEditada
                "\"DESCRICAO\" TEXT," + // 4: Descricao
                "\"NUMERO_AMOSTRA\" INTEGER," + // 5: NumeroAmostra
                "\"INFORMACAO_ADICIONAL\" TEXT," + // 6: InformacaoAdicional
                "\"COD_CATEGORIA\" INTEGER NOT NULL ," + // 7: CodCategoria
                "\"COD_VISTORIA\" INTEGER NOT NULL ," + // 8: CodVistoria
                "\"LATITUDE\" TEXT," + // 9: Latitude
                "\"LONGITUDE\" TEXT," + // 10: Longitude
                "\"APLICAVEL\" INTEGER," + // 11: Aplicavel
                "\"MINIMA_RESOLUCAO\" INTEGER," + // 12: MinimaResolucao
                "\"UTILIZA_BOROSCOPIO\" INTEGER," + // 13: UtilizaBoroscopio
                "\"UTILIZA_CAMERA_IP\" INTEGER," + // 14: UtilizaCameraIP
                "\"REENVIO\" INTEGER," + // 15: Reenvio
                "\"ENVIADA\" INTEGER NOT NULL ," + // 16: Enviada
                "\"HASH\" TEXT," + // 17: Hash
                "\"FOTO\" BLOB," + // 18: Foto
                "\"FOTO_EDITADA\" BLOB," + // 19: FotoEditada
                "\"FONTE_CAPTURA_IMAGEM\" INTEGER," + // 20: FonteCapturaImagem
                "\"REUTILIZADA\" INTEGER," + // 21: Reutilizada
                "\"DATA_CADASTRO\" INTEGER," + // 22: DataCadastro
                "\"HASH_EDITADA\" TEXT," + // 23: HashEditada
                "\"EDITADA\" INTEGER);"); // 24: Editada
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there fails in SQLite; true turns that
        // case into a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FOTO\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, Foto entity) {
        // Clearing first matters because the statement is reused: a null field skips its bind
        // below, and without this reset the column would keep the previous entity's value instead
        // of becoming NULL.
        stmt.clearBindings();

        // Bind indexes are ordinal + 1 because SQLite parameters are 1-based. A null id stays
        // unbound, so the insert gets NULL and SQLite assigns the next _id.
        Long id = entity.getId();
        if (id != null) {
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

        String CaminhoEditada = entity.getCaminhoEditada();
        if (CaminhoEditada != null) {
            stmt.bindString(4, CaminhoEditada);
        }

        String Descricao = entity.getDescricao();
        if (Descricao != null) {
            stmt.bindString(5, Descricao);
        }

        Integer NumeroAmostra = entity.getNumeroAmostra();
        if (NumeroAmostra != null) {
            stmt.bindLong(6, NumeroAmostra);
        }

        String InformacaoAdicional = entity.getInformacaoAdicional();
        if (InformacaoAdicional != null) {
            stmt.bindString(7, InformacaoAdicional);
        }
        // Primitive getters cannot return null, so these two bind without a check, which keeps the
        // NOT NULL constraints satisfied.
        stmt.bindLong(8, entity.getCodCategoria());
        stmt.bindLong(9, entity.getCodVistoria());

        String Latitude = entity.getLatitude();
        if (Latitude != null) {
            stmt.bindString(10, Latitude);
        }

        String Longitude = entity.getLongitude();
        if (Longitude != null) {
            stmt.bindString(11, Longitude);
        }

        Boolean Aplicavel = entity.getAplicavel();
        if (Aplicavel != null) {
            // True binds 1 and false binds 0; readEntity turns any nonzero value back into true.
            stmt.bindLong(12, Aplicavel ? 1l : 0l);
        }

        Boolean MinimaResolucao = entity.getMinimaResolucao();
        if (MinimaResolucao != null) {
            stmt.bindLong(13, MinimaResolucao ? 1l : 0l);
        }

        Boolean UtilizaBoroscopio = entity.getUtilizaBoroscopio();
        if (UtilizaBoroscopio != null) {
            stmt.bindLong(14, UtilizaBoroscopio ? 1l : 0l);
        }

        Boolean UtilizaCameraIP = entity.getUtilizaCameraIP();
        if (UtilizaCameraIP != null) {
            stmt.bindLong(15, UtilizaCameraIP ? 1l : 0l);
        }

        Boolean Reenvio = entity.getReenvio();
        if (Reenvio != null) {
            stmt.bindLong(16, Reenvio ? 1l : 0l);
        }
        // Always bound because Enviada is primitive; false is written as 0, never NULL.
        stmt.bindLong(17, entity.getEnviada() ? 1L : 0L);

        String Hash = entity.getHash();
        if (Hash != null) {
            stmt.bindString(18, Hash);
        }

        // A null array leaves FOTO NULL, and readEntity then returns null, not an empty array.
        byte[] Foto = entity.getFoto();
        if (Foto != null) {
            stmt.bindBlob(19, Foto);
        }

        byte[] FotoEditada = entity.getFotoEditada();
        if (FotoEditada != null) {
            stmt.bindBlob(20, FotoEditada);
        }

        Integer FonteCapturaImagem = entity.getFonteCapturaImagem();
        if (FonteCapturaImagem != null) {
            stmt.bindLong(21, FonteCapturaImagem);
        }

        Boolean Reutilizada = entity.getReutilizada();
        if (Reutilizada != null) {
            stmt.bindLong(22, Reutilizada ? 1l : 0l);
        }

        // For example, a Date whose getTime() is 1500 is stored as 1500 and read back as new
        // Date(1500).
        java.util.Date DataCadastro = entity.getDataCadastro();
        if (DataCadastro != null) {
            stmt.bindLong(23, DataCadastro.getTime());
        }

        String HashEditada = entity.getHashEditada();
        if (HashEditada != null) {
            stmt.bindString(24, HashEditada);
        }

        Boolean Editada = entity.getEditada();
        if (Editada != null) {
            stmt.bindLong(25, Editada ? 1l : 0l);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Offset lets this entity's columns start anywhere in a wider cursor; if they began at
        // column 5, _id would be read from column 5 and Editada from column 29.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public Foto readEntity(Cursor cursor, int offset) {
        // Builds a new Foto with the all-fields constructor, whose argument order must follow the
        // column order. Nullable columns are checked with isNull first so NULL becomes a Java
        // null, the three NOT NULL columns are read directly, and booleans are read with getShort
        // and compared to 0.
        Foto entity = new Foto( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // NomeArquivo
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Caminho
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // CaminhoEditada
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Descricao
                cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // NumeroAmostra
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // InformacaoAdicional
                cursor.getInt(offset + 7), // CodCategoria
                cursor.getLong(offset + 8), // CodVistoria
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // Latitude
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // Longitude
                cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0, // Aplicavel
                cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0, // MinimaResolucao
                cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0, // UtilizaBoroscopio
                cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0, // UtilizaCameraIP
                cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0, // Reenvio
                cursor.getShort(offset + 16) != 0, // Enviada
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // Hash
                cursor.isNull(offset + 18) ? null : cursor.getBlob(offset + 18), // Foto
                cursor.isNull(offset + 19) ? null : cursor.getBlob(offset + 19), // FotoEditada
                cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20), // FonteCapturaImagem
                cursor.isNull(offset + 21) ? null : cursor.getShort(offset + 21) != 0, // Reutilizada
                cursor.isNull(offset + 22) ? null : new java.util.Date(cursor.getLong(offset + 22)), // DataCadastro
                cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // HashEditada
                cursor.isNull(offset + 24) ? null : cursor.getShort(offset + 24) != 0 // Editada
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, Foto entity, int offset) {
        // Same mapping as the constructor version, but overwrites an existing instance, so every
        // field is replaced, including ones set to null because their column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNomeArquivo(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCaminho(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCaminhoEditada(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDescricao(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setNumeroAmostra(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setInformacaoAdicional(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // Read without an isNull check because the schema declares these columns NOT NULL.
        entity.setCodCategoria(cursor.getInt(offset + 7));
        entity.setCodVistoria(cursor.getLong(offset + 8));
        entity.setLatitude(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setLongitude(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setAplicavel(cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0);
        entity.setMinimaResolucao(cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0);
        entity.setUtilizaBoroscopio(cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0);
        entity.setUtilizaCameraIP(cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0);
        entity.setReenvio(cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0);
        entity.setEnviada(cursor.getShort(offset + 16) != 0);
        entity.setHash(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setFoto(cursor.isNull(offset + 18) ? null : cursor.getBlob(offset + 18));
        entity.setFotoEditada(cursor.isNull(offset + 19) ? null : cursor.getBlob(offset + 19));
        entity.setFonteCapturaImagem(cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20));
        entity.setReutilizada(cursor.isNull(offset + 21) ? null : cursor.getShort(offset + 21) != 0);
        // Rebuilds the Date from the stored milliseconds; a NULL column yields a null Date.
        entity.setDataCadastro(cursor.isNull(offset + 22) ? null : new java.util.Date(cursor.getLong(offset + 22)));
        entity.setHashEditada(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setEditada(cursor.isNull(offset + 24) ? null : cursor.getShort(offset + 24) != 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected Long updateKeyAfterInsert(Foto entity, long rowId) {
        // Copies the row id SQLite assigned during insert into the entity, so a Foto inserted with
        // a null id ends up holding its new _id; the returned value is the key the base class
        // uses.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(Foto entity) {
        // Returns null for a null entity instead of throwing, and also for an entity whose id is
        // still null because it has not been inserted.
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
        // Returning true permits update operations on Foto rows, which bind through bindValues.
        return true;
    }

}
