/*
 * Maps ModalidadeMovel entities to and from the MODALIDADE_MOVEL SQLite table through greenDAO's
 * AbstractDao, keyed by the Long _id column. The column order set in createTable is repeated in
 * three places: the 1-based bind indexes in bindValues, the 0-based cursor offsets in both
 * readEntity overloads, and the Properties ordinals. Writes go from the entity through bindValues
 * into a statement, and reads go from a cursor through readEntity into an entity. After an insert,
 * updateKeyAfterInsert copies the generated row id back into the entity. Booleans are stored as
 * INTEGER 1 or 0, and nulls are stored as SQL NULL.
 */
package br.com.welvanix.branovia.delivery.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * The generic parameters fix the entity type and the key type; Long matches the _id column read by
 * readKey and returned by getKey.
 */
public class ModalidadeMovelDao extends AbstractDao<ModalidadeMovel, Long> {

    /**
     * The same quoted table name is also hard-coded in createTable and dropTable, so a rename has
     * to change all three.
     */
    public static final String TABLENAME = "MODALIDADE_MOVEL";

    /**
     * With ifNotExists true, the IF NOT EXISTS clause is added, so calling this against an
     * existing table does nothing instead of failing.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Column n is bound at statement index n + 1 and read at cursor offset + n, so adding or
        // reordering a column means shifting bindValues, both readEntity methods and the
        // Properties ordinals together. AUTOINCREMENT means a row inserted with a NULL id gets a
        // new row id that is never reused from deleted rows.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") +"\"MODALIDADE_MOVEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CODIGO\" INTEGER," + // 1: Codigo
                "\"NOME\" TEXT," + // 2: Nome
                "\"COD_CHECK_LIST\" INTEGER," + // 3: CodCheckList
                "\"NOME_CHECK_LIST\" TEXT," + // 4: NomeCheckList
                "\"AVISA_FALTA_FILMAGEM\" INTEGER," + // 5: AvisaFaltaFilmagem
                "\"BLOQUEIO_BLACK_LIST\" INTEGER," + // 6: BloqueioBlackList
                "\"TIPO_PATIO\" INTEGER," + // 7: TipoPatio
                "\"VALIDACAO_GEO_POSICAO\" TEXT," + // 8: ValidacaoGeoPosicao
                "\"CONSULTA_BASE\" INTEGER," + // 9: ConsultaBase
                "\"FONTE_DADOS_CONSULTA\" TEXT," + // 10: FonteDadosConsulta
                "\"INSTITUICAO\" TEXT," + // 11: InstituicaoApi
                "\"RECONHECIMENTO_FACIAL_INICIAL\" INTEGER," + // 12: ReconhecimentoFacialInicial
                "\"RECONHECIMENTO_FACIAL_FINAL\" INTEGER," + // 13: ReconhecimentoFacialFinal
                "\"EXIBE_CHASSI\" INTEGER," + // 14: ExibeChassi
                "\"EXIBE_FILMAGEM\" INTEGER," + // 15: ExibeFilmagem
                "\"VISIVEL\" INTEGER," + // 16: Visivel
                "\"ORDEM\" INTEGER," + // 17: Ordem
                "\"TEMPO_MAXIMO\" INTEGER);"); // 18: TempoMaximo
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true, dropping a missing table does nothing instead of raising an SQL
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MODALIDADE_MOVEL\"";
        db.execSQL(sql);
    }

    public ModalidadeMovelDao(DaoConfig config) {
        super(config);
    }
    
    public ModalidadeMovelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ModalidadeMovel entity) {
        // The compiled statement is reused from one entity to the next, so this clear is needed;
        // without it, a null field would keep the previous entity's value instead of being written
        // as NULL.
        stmt.clearBindings();
 
        // A null id stays unbound, so the insert writes NULL into _id and SQLite generates the
        // key; a non-null id is written as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Every nullable field below follows this pattern: it is bound only when non-null, so a
        // null reaches the database as SQL NULL; Integer values widen to long for bindLong.
        Integer Codigo = entity.getCodigo();
        if (Codigo != null) {
            stmt.bindLong(2, Codigo);
        }
 
        String Nome = entity.getNome();
        if (Nome != null) {
            stmt.bindString(3, Nome);
        }
 
        Integer CodCheckList = entity.getCodCheckList();
        if (CodCheckList != null) {
            stmt.bindLong(4, CodCheckList);
        }
 
        String NomeCheckList = entity.getNomeCheckList();
        if (NomeCheckList != null) {
            stmt.bindString(5, NomeCheckList);
        }
 
        // Booleans are stored as 1 or 0; for example, AvisaFaltaFilmagem true binds 1L at index 6,
        // which is column 5.
        Boolean AvisaFaltaFilmagem = entity.getAvisaFaltaFilmagem();
        if (AvisaFaltaFilmagem != null) {
            stmt.bindLong(6, AvisaFaltaFilmagem ? 1L: 0L);
        }
 
        Boolean BloqueioBlackList = entity.getBloqueioBlackList();
        if (BloqueioBlackList != null) {
            stmt.bindLong(7, BloqueioBlackList ? 1L: 0L);
        }
 
        Integer TipoPatio = entity.getTipoPatio();
        if (TipoPatio != null) {
            stmt.bindLong(8, TipoPatio);
        }
 
        String ValidacaoGeoPosicao = entity.getValidacaoGeoPosicao();
        if (ValidacaoGeoPosicao != null) {
            stmt.bindString(9, ValidacaoGeoPosicao);
        }
 
        Boolean ConsultaBase = entity.getConsultaBase();
        if (ConsultaBase != null) {
            stmt.bindLong(10, ConsultaBase ? 1L: 0L);
        }
 
        String FonteDadosConsulta = entity.getFonteDadosConsulta();
        if (FonteDadosConsulta != null) {
            stmt.bindString(11, FonteDadosConsulta);
        }
 
        // The getter is getInstituicao and the local is InstituicaoApi; both refer to column 11,
        // INSTITUICAO, which is bound at index 12.
        String InstituicaoApi = entity.getInstituicao();
        if (InstituicaoApi != null) {
            stmt.bindString(12, InstituicaoApi);
        }
 
        Boolean ReconhecimentoFacialInicial = entity.getReconhecimentoFacialInicial();
        if (ReconhecimentoFacialInicial != null) {
            stmt.bindLong(13, ReconhecimentoFacialInicial ? 1L: 0L);
        }
 
        Boolean ReconhecimentoFacialFinal = entity.getReconhecimentoFacialFinal();
        if (ReconhecimentoFacialFinal != null) {
            stmt.bindLong(14, ReconhecimentoFacialFinal ? 1L: 0L);
        }
 
        Boolean ExibeChassi = entity.getExibeChassi();
        if (ExibeChassi != null) {
            stmt.bindLong(15, ExibeChassi ? 1L: 0L);
        }
 
        Boolean ExibeFilmagem = entity.getExibeFilmagem();
        if (ExibeFilmagem != null) {
            stmt.bindLong(16, ExibeFilmagem ? 1L: 0L);
        }
 
        Boolean Visivel = entity.getVisivel();
        if (Visivel != null) {
            stmt.bindLong(17, Visivel ? 1L: 0L);
        }
 
        Integer Ordem = entity.getOrdem();
        if (Ordem != null) {
            stmt.bindLong(18, Ordem);
        }
 
        Integer TempoMaximo = entity.getTempoMaximo();
        if (TempoMaximo != null) {
            stmt.bindLong(19, TempoMaximo);
        }
    }

    /**
     * Reads only the primary key at offset + 0 and returns null for a NULL _id. The offset lets
     * the same code read an entity whose columns start partway through a cursor row.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    @Override
    public ModalidadeMovel readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the nineteen columns starting at offset and passes them to the
        // constructor in column order. Each NULL becomes a Java null. Booleans are decoded as
        // getShort != 0, so any non-zero stored value, such as 2, reads as true.
        ModalidadeMovel entity = new ModalidadeMovel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // Codigo
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Nome
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // CodCheckList
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // NomeCheckList
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // AvisaFaltaFilmagem
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0, // BloqueioBlackList
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // TipoPatio
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // ValidacaoGeoPosicao
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0, // ConsultaBase
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // FonteDadosConsulta
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // InstituicaoApi
            cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0, // ReconhecimentoFacialInicial
            cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0, // ReconhecimentoFacialFinal
            cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0, // ExibeChassi
            cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0, // ExibeFilmagem
            cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0, // Visivel
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17), // Ordem
            cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18) // TempoMaximo
        );
        return entity;
    }
     
    /**
     * Refills an existing instance using the same offsets and decoding as the constructor path.
     * Every field is overwritten, and a NULL column sets the field to null.
     */
    @Override
    public void readEntity(Cursor cursor, ModalidadeMovel entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCodigo(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setNome(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCodCheckList(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setNomeCheckList(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAvisaFaltaFilmagem(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setBloqueioBlackList(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setTipoPatio(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setValidacaoGeoPosicao(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setConsultaBase(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
        entity.setFonteDadosConsulta(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setInstituicao(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setReconhecimentoFacialInicial(cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0);
        entity.setReconhecimentoFacialFinal(cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0);
        entity.setExibeChassi(cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0);
        entity.setExibeFilmagem(cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0);
        entity.setVisivel(cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0);
        entity.setOrdem(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setTempoMaximo(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
     }
    
    /**
     * Receives the row id SQLite assigned and stores it in the entity, so later updates and
     * deletes reach the same row. For example, an entity inserted with a null id that lands in row
     * 42 leaves with getId() returning 42.
     */
    @Override
    protected Long updateKeyAfterInsert(ModalidadeMovel entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * A null entity gives a null key instead of throwing, and so does an entity that has no id
     * yet.
     */
    @Override
    public Long getKey(ModalidadeMovel entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Returning true tells AbstractDao the entity can be modified, which lets it set the primary
     * key through updateKeyAfterInsert after inserts.
     */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
    /** Properties of entity ModalidadeMovel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag mark _id as the primary key; the last argument is the column
         * name that QueryBuilder conditions use.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Codigo = new Property(1, Integer.class, "Codigo", false, "CODIGO");
        public final static Property Nome = new Property(2, String.class, "Nome", false, "NOME");
        public final static Property CodCheckList = new Property(3, Integer.class, "CodCheckList", false, "COD_CHECK_LIST");
        public final static Property NomeCheckList = new Property(4, String.class, "NomeCheckList", false, "NOME_CHECK_LIST");
        public final static Property AvisaFaltaFilmagem = new Property(5, Boolean.class, "AvisaFaltaFilmagem", false, "AVISA_FALTA_FILMAGEM");
        public final static Property BloqueioBlackList = new Property(6, Boolean.class, "BloqueioBlackList", false, "BLOQUEIO_BLACK_LIST");
        public final static Property TipoPatio = new Property(7, Integer.class, "TipoPatio", false, "TIPO_PATIO");
        public final static Property ValidacaoGeoPosicao = new Property(8, String.class, "ValidacaoGeoPosicao", false, "VALIDACAO_GEO_POSICAO");
        public final static Property ConsultaBase = new Property(9, Boolean.class, "ConsultaBase", false, "CONSULTA_BASE");
        public final static Property FonteDadosConsulta = new Property(10, String.class, "FonteDadosConsulta", false, "FONTE_DADOS_CONSULTA");
        /**
         * The property name is InstituicaoApi while the constant is Instituicao and the column is
         * INSTITUICAO, at ordinal 11.
         */
        public final static Property Instituicao = new Property(11, String.class, "InstituicaoApi", false, "INSTITUICAO");
        public final static Property ReconhecimentoFacialInicial = new Property(12, Boolean.class, "ReconhecimentoFacialInicial", false, "RECONHECIMENTO_FACIAL_INICIAL");
        public final static Property ReconhecimentoFacialFinal = new Property(13, Boolean.class, "ReconhecimentoFacialFinal", false, "RECONHECIMENTO_FACIAL_FINAL");
        public final static Property ExibeChassi = new Property(14, Boolean.class, "ExibeChassi", false, "EXIBE_CHASSI");
        public final static Property ExibeFilmagem = new Property(15, Boolean.class, "ExibeFilmagem", false, "EXIBE_FILMAGEM");
        public final static Property Visivel = new Property(16, Boolean.class, "Visivel", false, "VISIVEL");
        public final static Property Ordem = new Property(17, Integer.class, "Ordem", false, "ORDEM");
        /**
         * Ordinals run from 0 to 18 in createTable order, so each property's ordinal equals its
         * cursor offset.
         */
        public final static Property TempoMaximo = new Property(18, Integer.class, "TempoMaximo", false, "TEMPO_MAXIMO");
    };

}
