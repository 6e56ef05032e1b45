/*
 * Maps LocalAutorizado entities to the LOCAL_AUTORIZADO SQLite table through greenDAO's
 * AbstractDao. createTable and dropTable manage the schema, bindValues writes the ten stored
 * fields into a reused statement, and the readEntity overloads read them back from a cursor. The
 * order of the ten columns must stay the same across the Properties ordinals, the CREATE TABLE
 * text, the 1-based bind indexes and the 0-based cursor offsets. PlacasAutorizadas has no column,
 * so entities built here carry no plate list.
 */
package br.com.welvanix.branovia.delivery.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table LOCAL_AUTORIZADO.
 */
public class LocalAutorizadoDao extends AbstractDao<LocalAutorizado, Long> {

    public static final String TABLENAME = "LOCAL_AUTORIZADO";

    /**
     * Properties of entity LocalAutorizado.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key: the entity property is "id" while the column is "_id", and
         * queries by column name must use the latter.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Codigo = new Property(1, Integer.class, "Codigo", false, "CODIGO");
        public final static Property Nome = new Property(2, String.class, "Nome", false, "NOME");
        public final static Property Cnpj = new Property(3, String.class, "Cnpj", false, "CNPJ");
        public final static Property Latitude = new Property(4, Double.class, "Latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(5, Double.class, "Longitude", false, "LONGITUDE");
        public final static Property Raio = new Property(6, Double.class, "Raio", false, "RAIO");
        public final static Property Cidade = new Property(7, String.class, "Cidade", false, "CIDADE");
        public final static Property TipoPatio = new Property(8, Integer.class, "TipoPatio", false, "TIPO_PATIO");
        public final static Property TempoEnvio = new Property(9, Integer.class, "TempoEnvio", false, "TEMPO_ENVIO");
    }


    public LocalAutorizadoDao(DaoConfig config) {
        super(config);
    }

    public LocalAutorizadoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left as it is instead of causing an SQL
        // error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"LOCAL_AUTORIZADO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CODIGO\" INTEGER," + // 1: Codigo
                "\"NOME\" TEXT," + // 2: Nome
                "\"CNPJ\" TEXT," + // 3: Cnpj
                "\"LATITUDE\" REAL," + // 4: Latitude
                "\"LONGITUDE\" REAL," + // 5: Longitude
                "\"RAIO\" REAL," + // 6: Raio
                "\"CIDADE\" TEXT," + // 7: Cidade
                "\"TIPO_PATIO\" INTEGER," + // 8: TipoPatio
                "\"TEMPO_ENVIO\" INTEGER);"); // 9: TempoEnvio
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOCAL_AUTORIZADO\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, LocalAutorizado entity) {
        // Clearing first means a null field leaves its slot unbound, so SQLite stores NULL instead
        // of a value left over from the previous entity bound to this reused statement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Integer Codigo = entity.getCodigo();
        if (Codigo != null) {
            // bindLong takes a long, so Codigo is widened from Integer; TipoPatio below is handled
            // the same way.
            stmt.bindLong(2, Codigo);
        }

        String Nome = entity.getNome();
        if (Nome != null) {
            stmt.bindString(3, Nome);
        }

        String Cnpj = entity.getCnpj();
        if (Cnpj != null) {
            stmt.bindString(4, Cnpj);
        }

        Double Latitude = entity.getLatitude();
        if (Latitude != null) {
            stmt.bindDouble(5, Latitude);
        }

        Double Longitude = entity.getLongitude();
        if (Longitude != null) {
            stmt.bindDouble(6, Longitude);
        }

        Double Raio = entity.getRaio();
        if (Raio != null) {
            stmt.bindDouble(7, Raio);
        }

        String Cidade = entity.getCidade();
        if (Cidade != null) {
            stmt.bindString(8, Cidade);
        }

        Integer TipoPatio = entity.getTipoPatio();
        if (TipoPatio != null) {
            stmt.bindLong(9, TipoPatio);
        }

        Long TempoEnvio = entity.getTempoEnvio();
        if (TempoEnvio != null) {
            stmt.bindLong(10, TempoEnvio);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in the first column of this entity's block, so its cursor index is offset;
        // a NULL value yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public LocalAutorizado readEntity(Cursor cursor, int offset) {
        // offset marks where this entity's ten columns begin in the row. With offset 0, Codigo is
        // read from column 1; with offset 10, it is read from column 11. A NULL column becomes
        // null instead of the 0 that the primitive getters return.
        LocalAutorizado entity = new LocalAutorizado( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // Codigo
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Nome
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Cnpj
                cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4), // Latitude
                cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5), // Longitude
                cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6), // Raio
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // Cidade
                cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // TipoPatio
                cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9) // TempoEnvio
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, LocalAutorizado entity, int offset) {
        // Refills an existing instance in the same column order and leaves PlacasAutorizadas as it
        // was.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCodigo(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setNome(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCnpj(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLatitude(cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4));
        entity.setLongitude(cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5));
        entity.setRaio(cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6));
        entity.setCidade(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTipoPatio(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setTempoEnvio(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected Long updateKeyAfterInsert(LocalAutorizado entity, long rowId) {
        // Writes the row id SQLite generated back into the entity, so later updates and deletes
        // find the row.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(LocalAutorizado entity) {
        // A null entity gives a null key instead of throwing.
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
        // Returning true allows AbstractDao to update stored rows of this entity.
        return true;
    }
}
