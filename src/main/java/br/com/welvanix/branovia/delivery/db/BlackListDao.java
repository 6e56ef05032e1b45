package br.com.welvanix.branovia.delivery.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table BLACK_LIST.
 */
public class BlackListDao extends AbstractDao<BlackList, Long> {

    /**
     * Key column "_id"; Instalado holds 1 for an installed package and 0 otherwise.
     */
    public static final String TABLENAME = "BLACK_LIST";

    /**
     * Properties of entity BlackList.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Nome = new Property(1, String.class, "Nome", false, "NOME");
        public final static Property Pacote = new Property(2, String.class, "Pacote", false, "PACOTE");
        public final static Property Instalado = new Property(3, Long.class, "Instalado", false, "INSTALADO");
    }


    public BlackListDao(DaoConfig config) {
        super(config);
    }

    public BlackListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"BLACK_LIST\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NOME\" TEXT," + // 1: Nome
                "\"PACOTE\" TEXT," + // 2: Pacote
                "\"INSTALADO\" INTEGER);"); // 3: Instalado
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BLACK_LIST\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, BlackList entity) {
        // Resets every parameter so a null field is written as NULL rather than a value left over
        // from the previous entity.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String Nome = entity.getNome();
        if (Nome != null) {
            stmt.bindString(2, Nome);
        }

        String Pacote = entity.getPacote();
        if (Pacote != null) {
            stmt.bindString(3, Pacote);
        }

        Long Instalado = entity.getInstalado();
        if (Instalado != null) {
            stmt.bindLong(4, Instalado);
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
    public BlackList readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order; a NULL column yields null, never a default of 0.
        BlackList entity = new BlackList( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Nome
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Pacote
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // Instalado
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, BlackList entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNome(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPacote(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setInstalado(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected Long updateKeyAfterInsert(BlackList entity, long rowId) {
        // Stores the row id SQLite generated so the entity can later be updated by key.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(BlackList entity) {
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
