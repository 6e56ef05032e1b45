/*
 * Maps Instituicao objects to the SQLite table INSTITUICAO through greenDAO's AbstractDao, keeping
 * the same layout rule as FotoDao: one position per column, shared by the Properties ordinals, the
 * CREATE TABLE order, the 1-based bind indexes and the 0-based cursor offsets. All four columns
 * are nullable, including _id, which is left unbound on insert so SQLite assigns it and
 * updateKeyAfterInsert copies it back into the entity.
 */
package br.com.welvanix.branovia.delivery.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "INSTITUICAO".
*/
public class InstituicaoDao extends AbstractDao<Instituicao, Long> {

    public static final String TABLENAME = "INSTITUICAO";

    /**
     * Properties of entity Instituicao.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Codigo = new Property(1, Integer.class, "Codigo", false, "CODIGO");
        public final static Property Nome = new Property(2, String.class, "Nome", false, "NOME");
        public final static Property Cnpj = new Property(3, String.class, "Cnpj", false, "CNPJ");
    };


    public InstituicaoDao(DaoConfig config) {
        super(config);
    }
    
    public InstituicaoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // IF NOT EXISTS lets the call run on a database that already has the table without raising
        // an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Codigo is a nullable INTEGER here, matching its Integer wrapper field; AUTOINCREMENT
        // gives each inserted row a new _id that is never reused.
        db.execSQL("CREATE TABLE " + constraint + "\"INSTITUICAO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CODIGO\" INTEGER," + // 1: Codigo
                "\"NOME\" TEXT," + // 2: Nome
                "\"CNPJ\" TEXT);"); // 3: Cnpj
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"INSTITUICAO\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Instituicao entity) {
        // Resets the bindings left by the previous entity, so a null field below is stored as NULL
        // and not as the last bound value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer Codigo = entity.getCodigo();
        if (Codigo != null) {
            // The Integer is widened to long for bindLong; for example, Codigo 42 is stored as 42
            // and read back with getInt.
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
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Offset is where this entity's columns begin in the cursor, and _id is the first of them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Instituicao readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow the column order, and the isNull checks turn NULL into a
        // Java null for every field.
        Instituicao entity = new Instituicao( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // Codigo
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Nome
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // Cnpj
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Instituicao entity, int offset) {
        // Refreshes an existing instance in place, overwriting all four fields, including setting
        // them to null when the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCodigo(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setNome(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCnpj(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Instituicao entity, long rowId) {
        // Writes the row id SQLite assigned during insert back into the entity and returns it as
        // the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Instituicao entity) {
        // A null entity, or one not yet inserted, gives a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true allows existing rows to be updated.
        return true;
    }
    
}
