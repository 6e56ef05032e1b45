/*
 * Maps Vistoria objects to and from the SQLite table VISTORIA through greenDAO's AbstractDao,
 * keyed by a Long id. The nested Properties class fixes each column's ordinal, Java type and
 * column name. createTable lays out the same 58 columns in that order, bindValues writes an entity
 * into a prepared statement at ordinal + 1, and both readEntity methods read cursor columns at
 * offset + ordinal. The two update methods add the RESTRICOES and PLACA_MERCOSUL columns to a
 * table that already exists. These pieces agree only by position, so a column added or moved in
 * one must be changed the same way in all of them.
 */
package br.com.welvanix.branovia.delivery.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "VISTORIA".
*/
public class VistoriaDao extends AbstractDao<Vistoria, Long> {

    /**
     * The table name as a plain constant for callers and query building. createTable, dropTable
     * and both ALTER statements write the name out literally instead of using this field, so a
     * rename has to touch each of them as well.
     */
    public static final String TABLENAME = "VISTORIA";

    /**
     * Properties of entity Vistoria.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first Property argument is the ordinal, which is the cursor position relative to
         * offset and, plus one, the bind index in bindValues. Id is the only property whose
         * primary-key flag is true, and it maps to "_id", the column name Android cursor adapters
         * expect.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Worked example of the ordinal rule: CodInspecaoMovelUGC has ordinal 1, so readEntity
         * reads cursor column offset + 1 and bindValues binds it at index 2.
         */
        public final static Property CodInspecaoMovelUGC = new Property(1, Integer.class, "CodInspecaoMovelUGC", false, "COD_INSPECAO_MOVEL_UGC");
        public final static Property CodModalidadeMovel = new Property(2, Integer.class, "CodModalidadeMovel", false, "COD_MODALIDADE_MOVEL");
        /**
         * String properties such as Placa become TEXT columns, are bound with bindString and are
         * read back with getString.
         */
        public final static Property Placa = new Property(3, String.class, "Placa", false, "PLACA");
        public final static Property Chassi = new Property(4, String.class, "Chassi", false, "CHASSI");
        public final static Property Renavam = new Property(5, String.class, "Renavam", false, "RENAVAM");
        public final static Property OS = new Property(6, String.class, "OS", false, "OS");
        public final static Property CodEmpresa = new Property(7, Integer.class, "CodEmpresa", false, "COD_EMPRESA");
        public final static Property CodLocalAutorizado = new Property(8, Integer.class, "CodLocalAutorizado", false, "COD_LOCAL_AUTORIZADO");
        public final static Property CodConsultaVeiculo = new Property(9, Integer.class, "CodConsultaVeiculo", false, "COD_CONSULTA_VEICULO");
        public final static Property TipoPatioVistoriaMovel = new Property(10, Integer.class, "TipoPatioVistoriaMovel", false, "TIPO_PATIO_VISTORIA_MOVEL");
        public final static Property MarcaModelo = new Property(11, String.class, "MarcaModelo", false, "MARCA_MODELO");
        public final static Property Especie = new Property(12, String.class, "Especie", false, "ESPECIE");
        public final static Property TipoVeiculo = new Property(13, String.class, "TipoVeiculo", false, "TIPO_VEICULO");
        public final static Property Carrocaria = new Property(14, String.class, "Carrocaria", false, "CARROCARIA");
        public final static Property CategoriaVeiculo = new Property(15, String.class, "CategoriaVeiculo", false, "CATEGORIA_VEICULO");
        public final static Property Combustivel = new Property(16, String.class, "Combustivel", false, "COMBUSTIVEL");
        public final static Property Cor = new Property(17, String.class, "Cor", false, "COR");
        public final static Property AnoFabricacao = new Property(18, Integer.class, "AnoFabricacao", false, "ANO_FABRICACAO");
        public final static Property AnoModelo = new Property(19, Integer.class, "AnoModelo", false, "ANO_MODELO");
        public final static Property Cilindradas = new Property(20, Integer.class, "Cilindradas", false, "CILINDRADAS");
        public final static Property Potencia = new Property(21, Integer.class, "Potencia", false, "POTENCIA");
        public final static Property Passageiros = new Property(22, Integer.class, "Passageiros", false, "PASSAGEIROS");
        /**
         * The three Double properties CMT, CapacidadeCarga and PBT become REAL columns, are bound
         * with bindDouble and are read with getDouble.
         */
        public final static Property CMT = new Property(23, Double.class, "CMT", false, "CMT");
        public final static Property CapacidadeCarga = new Property(24, Double.class, "CapacidadeCarga", false, "CAPACIDADE_CARGA");
        public final static Property PBT = new Property(25, Double.class, "PBT", false, "PBT");
        public final static Property TempoValidadeEnvio = new Property(26, Integer.class, "TempoValidadeEnvio", false, "TEMPO_VALIDADE_ENVIO");
        public final static Property Status = new Property(27, Integer.class, "Status", false, "STATUS");
        public final static Property TipoVistoria = new Property(28, Integer.class, "TipoVistoria", false, "TIPO_VISTORIA");
        public final static Property CodVistoriaMovel = new Property(29, Integer.class, "CodVistoriaMovel", false, "COD_VISTORIA_MOVEL");
        /**
         * Date properties become INTEGER columns that hold milliseconds since the epoch, from
         * Date.getTime() on write and new Date(long) on read.
         */
        public final static Property DataInicio = new Property(30, java.util.Date.class, "DataInicio", false, "DATA_INICIO");
        public final static Property DataFim = new Property(31, java.util.Date.class, "DataFim", false, "DATA_FIM");
        public final static Property Latitude = new Property(32, String.class, "Latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(33, String.class, "Longitude", false, "LONGITUDE");
        public final static Property LatitudeLocal = new Property(34, String.class, "LatitudeLocal", false, "LATITUDE_LOCAL");
        public final static Property LongitudeLocal = new Property(35, String.class, "LongitudeLocal", false, "LONGITUDE_LOCAL");
        public final static Property LoginUsuario = new Property(36, String.class, "LoginUsuario", false, "LOGIN_USUARIO");
        /**
         * Boolean properties become INTEGER columns holding 1 for true and 0 for false. On read,
         * any nonzero value counts as true.
         */
        public final static Property AutorizaLocaisVistoriaMovel = new Property(37, Boolean.class, "AutorizaLocaisVistoriaMovel", false, "AUTORIZA_LOCAIS_VISTORIA_MOVEL");
        /**
         * byte[] properties become BLOB columns and are stored whole in the row, so large images
         * here grow every row that carries them.
         */
        public final static Property FaceInicio = new Property(38, byte[].class, "FaceInicio", false, "FACE_INICIO");
        public final static Property FaceFim = new Property(39, byte[].class, "FaceFim", false, "FACE_FIM");
        public final static Property BiometriaFim = new Property(40, byte[].class, "BiometriaFim", false, "BIOMETRIA_FIM");
        public final static Property ImagemOCR = new Property(41, byte[].class, "ImagemOCR", false, "IMAGEM_OCR");
        public final static Property PlacaOCR = new Property(42, String.class, "PlacaOCR", false, "PLACA_OCR");
        public final static Property ErroEnvioVistoriaMovel = new Property(43, String.class, "ErroEnvioVistoriaMovel", false, "ERRO_ENVIO_VISTORIA_MOVEL");
        public final static Property ProgressoEnvio = new Property(44, Integer.class, "ProgressoEnvio", false, "PROGRESSO_ENVIO");
        public final static Property TamanhoPacote = new Property(45, Double.class, "TamanhoPacote", false, "TAMANHO_PACOTE");
        public final static Property IdsReconhecimentoFacial = new Property(46, String.class, "IdsReconhecimentoFacial", false, "IDS_RECONHECIMENTO_FACIAL");
        public final static Property StatusReconhecimentoFacial = new Property(47, Integer.class, "StatusReconhecimentoFacial", false, "STATUS_RECONHECIMENTO_FACIAL");
        public final static Property EmpresaDispositivo = new Property(48, Integer.class, "EmpresaDispositivo", false, "EMPRESA_DISPOSITIVO");
        public final static Property CodInstituicao = new Property(49, Integer.class, "CodInstituicao", false, "COD_INSTITUICAO");
        public final static Property FormaEnvio = new Property(50, Integer.class, "FormaEnvio", false, "FORMA_ENVIO");
        public final static Property TipoConsulta = new Property(51, Integer.class, "TipoConsulta", false, "TIPO_CONSULTA");
        public final static Property MotivoCorrecao = new Property(52, Integer.class, "MotivoCorrecao", false, "MOTIVO_CORRECAO");
        public final static Property ReenvioCompleto = new Property(53, Boolean.class, "ReenvioCompleto", false, "REENVIO_COMPLETO");
        public final static Property CodInspecaoReutilizada = new Property(54, Integer.class, "CodInspecaoReutilizada", false, "COD_INSPECAO_REUTILIZADA");
        public final static Property Eixos = new Property(55, String.class, "Eixos", false, "EIXOS");
        /**
         * RESTRICOES and PLACA_MERCOSUL are the two columns that updateES and
         * updateESPlacaMercoSul add to a table created without them.
         */
        public final static Property Restricoes = new Property(56, String.class, "Restricoes", false, "RESTRICOES");
        public final static Property PlacaMercosul = new Property(57, Integer.class, "PlacaMercosul", false, "PLACA_MERCOSUL");
    }


    /**
     * Builds the DAO from a DaoConfig alone, with no DaoSession passed to the base class.
     */
    public VistoriaDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Builds the DAO with both its DaoConfig and the owning DaoSession, passing both unchanged to
     * AbstractDao.
     */
    public VistoriaDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS "VISTORIA" and
        // does nothing when the table already exists. With false, calling it on an existing table
        // makes SQLite raise an error from execSQL.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here follows the Properties ordinals 0 through 57. With AUTOINCREMENT
        // on _id, a row inserted with a NULL id gets a new rowid that SQLite never takes back from
        // deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"VISTORIA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"COD_INSPECAO_MOVEL_UGC\" INTEGER," + // 1: CodInspecaoMovelUGC
                "\"COD_MODALIDADE_MOVEL\" INTEGER," + // 2: CodModalidadeMovel
                "\"PLACA\" TEXT," + // 3: Placa
                "\"CHASSI\" TEXT," + // 4: Chassi
                "\"RENAVAM\" TEXT," + // 5: Renavam
                "\"OS\" TEXT," + // 6: OS
                "\"COD_EMPRESA\" INTEGER," + // 7: CodEmpresa
                "\"COD_LOCAL_AUTORIZADO\" INTEGER," + // 8: CodLocalAutorizado
                "\"COD_CONSULTA_VEICULO\" INTEGER," + // 9: CodConsultaVeiculo
                "\"TIPO_PATIO_VISTORIA_MOVEL\" INTEGER," + // 10: TipoPatioVistoriaMovel
                "\"MARCA_MODELO\" TEXT," + // 11: MarcaModelo
                "\"ESPECIE\" TEXT," + // 12: Especie
                "\"TIPO_VEICULO\" TEXT," + // 13: TipoVeiculo
                "\"CARROCARIA\" TEXT," + // 14: Carrocaria
                "\"CATEGORIA_VEICULO\" TEXT," + // 15: CategoriaVeiculo
                "\"COMBUSTIVEL\" TEXT," + // 16: Combustivel
                "\"COR\" TEXT," + // 17: Cor
                "\"ANO_FABRICACAO\" INTEGER," + // 18: AnoFabricacao
                "\"ANO_MODELO\" INTEGER," + // 19: AnoModelo
                "\"CILINDRADAS\" INTEGER," + // 20: Cilindradas
                "\"POTENCIA\" INTEGER," + // 21: Potencia
                "\"PASSAGEIROS\" INTEGER," + // 22: Passageiros
                "\"CMT\" REAL," + // 23: CMT
                "\"CAPACIDADE_CARGA\" REAL," + // 24: CapacidadeCarga
                "\"PBT\" REAL," + // 25: PBT
                "\"TEMPO_VALIDADE_ENVIO\" INTEGER," + // 26: TempoValidadeEnvio
                "\"STATUS\" INTEGER," + // 27: Status
                "\"TIPO_VISTORIA\" INTEGER," + // 28: TipoVistoria
                "\"COD_VISTORIA_MOVEL\" INTEGER," + // 29: CodVistoriaMovel
                "\"DATA_INICIO\" INTEGER," + // 30: DataInicio
                "\"DATA_FIM\" INTEGER," + // 31: DataFim
                "\"LATITUDE\" TEXT," + // 32: Latitude
                "\"LONGITUDE\" TEXT," + // 33: Longitude
                "\"LATITUDE_LOCAL\" TEXT," + // 34: LatitudeLocal
                "\"LONGITUDE_LOCAL\" TEXT," + // 35: LongitudeLocal
                "\"LOGIN_USUARIO\" TEXT," + // 36: LoginUsuario
                "\"AUTORIZA_LOCAIS_VISTORIA_MOVEL\" INTEGER," + // 37: AutorizaLocaisVistoriaMovel
                "\"FACE_INICIO\" BLOB," + // 38: FaceInicio
                "\"FACE_FIM\" BLOB," + // 39: FaceFim
                "\"BIOMETRIA_FIM\" BLOB," + // 40: BiometriaFim
                "\"IMAGEM_OCR\" BLOB," + // 41: ImagemOCR
                "\"PLACA_OCR\" TEXT," + // 42: PlacaOCR
                "\"ERRO_ENVIO_VISTORIA_MOVEL\" TEXT," + // 43: ErroEnvioVistoriaMovel
                "\"PROGRESSO_ENVIO\" INTEGER," + // 44: ProgressoEnvio
                "\"TAMANHO_PACOTE\" REAL," + // 45: TamanhoPacote
                "\"IDS_RECONHECIMENTO_FACIAL\" TEXT," + // 46: IdsReconhecimentoFacial
                "\"STATUS_RECONHECIMENTO_FACIAL\" INTEGER," + // 47: StatusReconhecimentoFacial
                "\"EMPRESA_DISPOSITIVO\" INTEGER," + // 48: EmpresaDispositivo
                "\"COD_INSTITUICAO\" INTEGER," + // 49: CodInstituicao
                "\"FORMA_ENVIO\" INTEGER," + // 50: FormaEnvio
                "\"TIPO_CONSULTA\" INTEGER," + // 51: TipoConsulta
                "\"MOTIVO_CORRECAO\" INTEGER," + // 52: MotivoCorrecao
                "\"REENVIO_COMPLETO\" INTEGER," + // 53: ReenvioCompleto
                "\"COD_INSPECAO_REUTILIZADA\" INTEGER," + // 54: CodInspecaoReutilizada
                "\"EIXOS\" INTEGER," + // 55: Eixos
                "\"RESTRICOES\" TEXT," + // 56: Restricoes
                "\"PLACA_MERCOSUL\" INTEGER);"); // 57: PlacaMercosul
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes SQLite raise an error.
        // With true, the call does nothing in that case. Dropping removes every stored Vistoria
        // row, including its blob columns.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VISTORIA\"";
        // Runs the DROP statement directly on the given database, outside any transaction opened
        // here.
        db.execSQL(sql);
    }

    /** Adiciona a coluna RESTRICOES. */
    public static void updateES(SQLiteDatabase db){
        // ALTER TABLE ADD COLUMN fills RESTRICOES with NULL for every existing row, and readEntity
        // turns that into a null Restricoes. Running it on a table that already has the column,
        // such as one built by createTable, makes SQLite raise a duplicate-column error. The
        // unquoted name matches "VISTORIA" because SQLite compares identifiers without regard to
        // case.
        db.execSQL("ALTER TABLE VISTORIA ADD COLUMN RESTRICOES TEXT");
    }

    /** Adiciona a coluna PLACA_MERCOSUL. */
    public static void updateESPlacaMercoSul(SQLiteDatabase db){
        // Adds PLACA_MERCOSUL with NULL in every existing row, which reads back as a null
        // PlacaMercosul. Like updateES, it raises an error if the column is already present.
        db.execSQL("ALTER TABLE VISTORIA ADD COLUMN PLACA_MERCOSUL INTEGER");
    }

    /**
     * Fills the insert or update statement for one entity, binding field ordinal n at index n + 1
     * because SQLite parameters start at 1.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, Vistoria entity) {
        // Clearing first makes every parameter NULL. If the statement is reused, a field that is
        // null in this entity would otherwise keep the value bound for the previous entity, since
        // every null field below is left unbound.
        stmt.clearBindings();
 
        // Worked case: a new entity with a null id leaves parameter 1 as NULL, so SQLite assigns
        // the next rowid, which updateKeyAfterInsert then copies back into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // The same pattern repeats for each field: a null value is skipped and stays NULL in the
        // row, and a non-null Integer is widened to long for bindLong.
        Integer CodInspecaoMovelUGC = entity.getCodInspecaoMovelUGC();
        if (CodInspecaoMovelUGC != null) {
            stmt.bindLong(2, CodInspecaoMovelUGC);
        }
 
        Integer CodModalidadeMovel = entity.getCodModalidadeMovel();
        if (CodModalidadeMovel != null) {
            stmt.bindLong(3, CodModalidadeMovel);
        }
 
        // Text is bound exactly as given. An empty string is not null, so it is stored as empty
        // TEXT rather than NULL and reads back as an empty string.
        String Placa = entity.getPlaca();
        if (Placa != null) {
            stmt.bindString(4, Placa);
        }
 
        String Chassi = entity.getChassi();
        if (Chassi != null) {
            stmt.bindString(5, Chassi);
        }
 
        String Renavam = entity.getRenavam();
        if (Renavam != null) {
            stmt.bindString(6, Renavam);
        }
 
        String OS = entity.getOS();
        if (OS != null) {
            stmt.bindString(7, OS);
        }
 
        Integer CodEmpresa = entity.getCodEmpresa();
        if (CodEmpresa != null) {
            stmt.bindLong(8, CodEmpresa);
        }
 
        Integer CodLocalAutorizado = entity.getCodLocalAutorizado();
        if (CodLocalAutorizado != null) {
            stmt.bindLong(9, CodLocalAutorizado);
        }
 
        Integer CodConsultaVeiculo = entity.getCodConsultaVeiculo();
        if (CodConsultaVeiculo != null) {
            stmt.bindLong(10, CodConsultaVeiculo);
        }
 
        Integer TipoPatioVistoriaMovel = entity.getTipoPatioVistoriaMovel();
        if (TipoPatioVistoriaMovel != null) {
            stmt.bindLong(11, TipoPatioVistoriaMovel);
        }
 
        String MarcaModelo = entity.getMarcaModelo();
        if (MarcaModelo != null) {
            stmt.bindString(12, MarcaModelo);
        }
 
        String Especie = entity.getEspecie();
        if (Especie != null) {
            stmt.bindString(13, Especie);
        }
 
        String TipoVeiculo = entity.getTipoVeiculo();
        if (TipoVeiculo != null) {
            stmt.bindString(14, TipoVeiculo);
        }
 
        String Carrocaria = entity.getCarrocaria();
        if (Carrocaria != null) {
            stmt.bindString(15, Carrocaria);
        }
 
        String CategoriaVeiculo = entity.getCategoriaVeiculo();
        if (CategoriaVeiculo != null) {
            stmt.bindString(16, CategoriaVeiculo);
        }
 
        String Combustivel = entity.getCombustivel();
        if (Combustivel != null) {
            stmt.bindString(17, Combustivel);
        }
 
        String Cor = entity.getCor();
        if (Cor != null) {
            stmt.bindString(18, Cor);
        }
 
        Integer AnoFabricacao = entity.getAnoFabricacao();
        if (AnoFabricacao != null) {
            stmt.bindLong(19, AnoFabricacao);
        }
 
        Integer AnoModelo = entity.getAnoModelo();
        if (AnoModelo != null) {
            stmt.bindLong(20, AnoModelo);
        }
 
        Integer Cilindradas = entity.getCilindradas();
        if (Cilindradas != null) {
            stmt.bindLong(21, Cilindradas);
        }
 
        Integer Potencia = entity.getPotencia();
        if (Potencia != null) {
            stmt.bindLong(22, Potencia);
        }
 
        Integer Passageiros = entity.getPassageiros();
        if (Passageiros != null) {
            stmt.bindLong(23, Passageiros);
        }
 
        // Doubles go through bindDouble into the REAL column. A value such as 3.5 is stored and
        // read back as 3.5.
        Double CMT = entity.getCMT();
        if (CMT != null) {
            stmt.bindDouble(24, CMT);
        }
 
        Double CapacidadeCarga = entity.getCapacidadeCarga();
        if (CapacidadeCarga != null) {
            stmt.bindDouble(25, CapacidadeCarga);
        }
 
        Double PBT = entity.getPBT();
        if (PBT != null) {
            stmt.bindDouble(26, PBT);
        }
 
        // This getter returns a Long, so the value is bound without narrowing, and readEntity
        // reads it back with getLong.
        Long TempoValidadeEnvio = entity.getTempoValidadeEnvio();
        if (TempoValidadeEnvio != null) {
            stmt.bindLong(27, TempoValidadeEnvio);
        }
 
        // Status is stored as its raw integer. This DAO does not check the value against any
        // range.
        Integer Status = entity.getStatus();
        if (Status != null) {
            stmt.bindLong(28, Status);
        }
 
        Integer TipoVistoria = entity.getTipoVistoria();
        if (TipoVistoria != null) {
            stmt.bindLong(29, TipoVistoria);
        }
 
        Integer CodVistoriaMovel = entity.getCodVistoriaMovel();
        if (CodVistoriaMovel != null) {
            stmt.bindLong(30, CodVistoriaMovel);
        }
 
        // Dates are stored as epoch milliseconds: a Date 1000 ms after the epoch is bound as 1000
        // and read back as new Date(1000), so precision finer than a millisecond is not kept.
        java.util.Date DataInicio = entity.getDataInicio();
        if (DataInicio != null) {
            stmt.bindLong(31, DataInicio.getTime());
        }
 
        java.util.Date DataFim = entity.getDataFim();
        if (DataFim != null) {
            stmt.bindLong(32, DataFim.getTime());
        }
 
        // Coordinates are stored as the strings the entity holds, not as numbers, so the database
        // does not check their format.
        String Latitude = entity.getLatitude();
        if (Latitude != null) {
            stmt.bindString(33, Latitude);
        }
 
        String Longitude = entity.getLongitude();
        if (Longitude != null) {
            stmt.bindString(34, Longitude);
        }
 
        String LatitudeLocal = entity.getLatitudeLocal();
        if (LatitudeLocal != null) {
            stmt.bindString(35, LatitudeLocal);
        }
 
        String LongitudeLocal = entity.getLongitudeLocal();
        if (LongitudeLocal != null) {
            stmt.bindString(36, LongitudeLocal);
        }
 
        String LoginUsuario = entity.getLoginUsuario();
        if (LoginUsuario != null) {
            stmt.bindString(37, LoginUsuario);
        }
 
        // Worked case: Boolean.TRUE is bound as 1L and Boolean.FALSE as 0L, while a null Boolean
        // leaves the column NULL. That gives three distinct stored states.
        Boolean AutorizaLocaisVistoriaMovel = entity.getAutorizaLocaisVistoriaMovel();
        if (AutorizaLocaisVistoriaMovel != null) {
            stmt.bindLong(38, AutorizaLocaisVistoriaMovel ? 1L: 0L);
        }
 
        // A non-null array is bound as a BLOB. An empty array is still non-null, so it is stored
        // as a zero-length blob rather than NULL.
        byte[] FaceInicio = entity.getFaceInicio();
        if (FaceInicio != null) {
            stmt.bindBlob(39, FaceInicio);
        }
 
        byte[] FaceFim = entity.getFaceFim();
        if (FaceFim != null) {
            stmt.bindBlob(40, FaceFim);
        }
 
        byte[] BiometriaFim = entity.getBiometriaFim();
        if (BiometriaFim != null) {
            stmt.bindBlob(41, BiometriaFim);
        }
 
        byte[] ImagemOCR = entity.getImagemOCR();
        if (ImagemOCR != null) {
            stmt.bindBlob(42, ImagemOCR);
        }
 
        String PlacaOCR = entity.getPlacaOCR();
        if (PlacaOCR != null) {
            stmt.bindString(43, PlacaOCR);
        }
 
        String ErroEnvioVistoriaMovel = entity.getErroEnvioVistoriaMovel();
        if (ErroEnvioVistoriaMovel != null) {
            stmt.bindString(44, ErroEnvioVistoriaMovel);
        }
 
        // ProgressoEnvio and the other Integer fields that follow use the same skip-if-null,
        // bindLong-if-present rule.
        Integer ProgressoEnvio = entity.getProgressoEnvio();
        if (ProgressoEnvio != null) {
            stmt.bindLong(45, ProgressoEnvio);
        }
 
        Double TamanhoPacote = entity.getTamanhoPacote();
        if (TamanhoPacote != null) {
            stmt.bindDouble(46, TamanhoPacote);
        }
 
        String IdsReconhecimentoFacial = entity.getIdsReconhecimentoFacial();
        if (IdsReconhecimentoFacial != null) {
            stmt.bindString(47, IdsReconhecimentoFacial);
        }
 
        Integer StatusReconhecimentoFacial = entity.getStatusReconhecimentoFacial();
        if (StatusReconhecimentoFacial != null) {
            stmt.bindLong(48, StatusReconhecimentoFacial);
        }
 
        Integer EmpresaDispositivo = entity.getEmpresaDispositivo();
        if (EmpresaDispositivo != null) {
            stmt.bindLong(49, EmpresaDispositivo);
        }
 
        Integer CodInstituicao = entity.getCodInstituicao();
        if (CodInstituicao != null) {
            stmt.bindLong(50, CodInstituicao);
        }
 
        Integer FormaEnvio = entity.getFormaEnvio();
        if (FormaEnvio != null) {
            stmt.bindLong(51, FormaEnvio);
        }
 
        Integer TipoConsulta = entity.getTipoConsulta();
        if (TipoConsulta != null) {
            stmt.bindLong(52, TipoConsulta);
        }
 
        Integer MotivoCorrecao = entity.getMotivoCorrecao();
        if (MotivoCorrecao != null) {
            stmt.bindLong(53, MotivoCorrecao);
        }
 
        // Same three-state Boolean mapping as AutorizaLocaisVistoriaMovel: 1L, 0L, or NULL when
        // the field is null.
        Boolean ReenvioCompleto = entity.getReenvioCompleto();
        if (ReenvioCompleto != null) {
            stmt.bindLong(54, ReenvioCompleto ? 1L: 0L);
        }
 
        Integer CodInspecaoReutilizada = entity.getCodInspecaoReutilizada();
        if (CodInspecaoReutilizada != null) {
            stmt.bindLong(55, CodInspecaoReutilizada);
        }
 
        Integer Eixos = entity.getEixos();
        if (Eixos != null) {
            stmt.bindLong(56, Eixos);
        }
 
        // Restricoes is bound at index 57, matching its ordinal 56 plus one.
        String Restricoes = entity.getRestricoes();
        if (Restricoes != null) {
            stmt.bindString(57, Restricoes);
        }

        // PlacaMercosul is the last parameter, index 58, matching ordinal 57. A new column would
        // need index 59 here, ordinal 58 in Properties and position 58 in the reads.
        Integer PlacaMercosul = entity.getPlacaMercosul();
        if (PlacaMercosul != null) {
            stmt.bindLong(58, PlacaMercosul);
        }
    }

    /**
     * Reads only the primary key of the row at the cursor's current position, so the base class
     * can check its identity scope before building a full entity.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column offset + 0 holds _id. A NULL there returns null instead of 0, which getLong would
        // otherwise give for a NULL column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Vistoria readEntity(Cursor cursor, int offset) {
        // Arguments are passed by position and must follow the Vistoria constructor's parameter
        // order, which mirrors the ordinals. Each column is checked with isNull first, so a NULL
        // becomes a null field rather than the 0, 0.0 or false the primitive getters would return.
        Vistoria entity = new Vistoria( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // CodInspecaoMovelUGC
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // CodModalidadeMovel
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Placa
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Chassi
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // Renavam
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // OS
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // CodEmpresa
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // CodLocalAutorizado
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // CodConsultaVeiculo
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // TipoPatioVistoriaMovel
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // MarcaModelo
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // Especie
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // TipoVeiculo
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // Carrocaria
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // CategoriaVeiculo
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // Combustivel
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // Cor
            cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18), // AnoFabricacao
            cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19), // AnoModelo
            cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20), // Cilindradas
            cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21), // Potencia
            cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22), // Passageiros
            cursor.isNull(offset + 23) ? null : cursor.getDouble(offset + 23), // CMT
            cursor.isNull(offset + 24) ? null : cursor.getDouble(offset + 24), // CapacidadeCarga
            cursor.isNull(offset + 25) ? null : cursor.getDouble(offset + 25), // PBT
            cursor.isNull(offset + 26) ? null : cursor.getLong(offset + 26), // TempoValidadeEnvio
            cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27), // Status
            cursor.isNull(offset + 28) ? null : cursor.getInt(offset + 28), // TipoVistoria
            cursor.isNull(offset + 29) ? null : cursor.getInt(offset + 29), // CodVistoriaMovel
            cursor.isNull(offset + 30) ? null : new java.util.Date(cursor.getLong(offset + 30)), // DataInicio
            cursor.isNull(offset + 31) ? null : new java.util.Date(cursor.getLong(offset + 31)), // DataFim
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // Latitude
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // Longitude
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // LatitudeLocal
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // LongitudeLocal
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // LoginUsuario
            cursor.isNull(offset + 37) ? null : cursor.getShort(offset + 37) != 0, // AutorizaLocaisVistoriaMovel
            cursor.isNull(offset + 38) ? null : cursor.getBlob(offset + 38), // FaceInicio
            cursor.isNull(offset + 39) ? null : cursor.getBlob(offset + 39), // FaceFim
            cursor.isNull(offset + 40) ? null : cursor.getBlob(offset + 40), // BiometriaFim
            cursor.isNull(offset + 41) ? null : cursor.getBlob(offset + 41), // ImagemOCR
            cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // PlacaOCR
            cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // ErroEnvioVistoriaMovel
            cursor.isNull(offset + 44) ? null : cursor.getInt(offset + 44), // ProgressoEnvio
            cursor.isNull(offset + 45) ? null : cursor.getDouble(offset + 45), // TamanhoPacote
            cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46), // IdsReconhecimentoFacial
            cursor.isNull(offset + 47) ? null : cursor.getInt(offset + 47), // StatusReconhecimentoFacial
            cursor.isNull(offset + 48) ? null : cursor.getInt(offset + 48), // EmpresaDispositivo
            cursor.isNull(offset + 49) ? null : cursor.getInt(offset + 49), // CodInstituicao
            cursor.isNull(offset + 50) ? null : cursor.getInt(offset + 50), // FormaEnvio
            cursor.isNull(offset + 51) ? null : cursor.getInt(offset + 51), // TipoConsulta
            cursor.isNull(offset + 52) ? null : cursor.getInt(offset + 52), // MotivoCorrecao
            cursor.isNull(offset + 53) ? null : cursor.getShort(offset + 53) != 0, // ReenvioCompleto
            cursor.isNull(offset + 54) ? null : cursor.getInt(offset + 54), // CodInspecaoReutilizada
            cursor.isNull(offset + 55) ? null : cursor.getInt(offset + 55), // Eixos
            cursor.isNull(offset + 56) ? null : cursor.getString(offset + 56), // Restricoes
            cursor.isNull(offset + 57) ? null : cursor.getInt(offset + 57) // PlacaMercosul
        );
        // Returns a fresh instance filled from one row. The cursor's position is left as it was.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Vistoria entity, int offset) {
        // This overload reloads an existing instance in place and sets every field, so a NULL
        // column overwrites any value the object held with null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCodInspecaoMovelUGC(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setCodModalidadeMovel(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        // The offset lets the same code read a row whose Vistoria columns start at a later
        // position, for example when other columns come first in a joined query.
        entity.setPlaca(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setChassi(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRenavam(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setOS(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCodEmpresa(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setCodLocalAutorizado(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setCodConsultaVeiculo(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setTipoPatioVistoriaMovel(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setMarcaModelo(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setEspecie(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setTipoVeiculo(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setCarrocaria(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setCategoriaVeiculo(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setCombustivel(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setCor(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setAnoFabricacao(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setAnoModelo(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setCilindradas(cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20));
        entity.setPotencia(cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21));
        entity.setPassageiros(cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22));
        entity.setCMT(cursor.isNull(offset + 23) ? null : cursor.getDouble(offset + 23));
        entity.setCapacidadeCarga(cursor.isNull(offset + 24) ? null : cursor.getDouble(offset + 24));
        entity.setPBT(cursor.isNull(offset + 25) ? null : cursor.getDouble(offset + 25));
        // Read with getLong to match the Long that bindValues binds for this field.
        entity.setTempoValidadeEnvio(cursor.isNull(offset + 26) ? null : cursor.getLong(offset + 26));
        entity.setStatus(cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27));
        entity.setTipoVistoria(cursor.isNull(offset + 28) ? null : cursor.getInt(offset + 28));
        entity.setCodVistoriaMovel(cursor.isNull(offset + 29) ? null : cursor.getInt(offset + 29));
        // Each NULL date becomes null. Otherwise a new Date object is built from the stored
        // milliseconds, so the entity never shares a Date instance with another one.
        entity.setDataInicio(cursor.isNull(offset + 30) ? null : new java.util.Date(cursor.getLong(offset + 30)));
        entity.setDataFim(cursor.isNull(offset + 31) ? null : new java.util.Date(cursor.getLong(offset + 31)));
        entity.setLatitude(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setLongitude(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setLatitudeLocal(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setLongitudeLocal(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setLoginUsuario(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        // getShort followed by != 0 maps the stored 1 to true and 0 to false, and any other
        // nonzero value also counts as true.
        entity.setAutorizaLocaisVistoriaMovel(cursor.isNull(offset + 37) ? null : cursor.getShort(offset + 37) != 0);
        // Blobs come back as byte arrays created by the cursor and replace whatever array the
        // entity held.
        entity.setFaceInicio(cursor.isNull(offset + 38) ? null : cursor.getBlob(offset + 38));
        entity.setFaceFim(cursor.isNull(offset + 39) ? null : cursor.getBlob(offset + 39));
        entity.setBiometriaFim(cursor.isNull(offset + 40) ? null : cursor.getBlob(offset + 40));
        entity.setImagemOCR(cursor.isNull(offset + 41) ? null : cursor.getBlob(offset + 41));
        entity.setPlacaOCR(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setErroEnvioVistoriaMovel(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        entity.setProgressoEnvio(cursor.isNull(offset + 44) ? null : cursor.getInt(offset + 44));
        entity.setTamanhoPacote(cursor.isNull(offset + 45) ? null : cursor.getDouble(offset + 45));
        entity.setIdsReconhecimentoFacial(cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46));
        entity.setStatusReconhecimentoFacial(cursor.isNull(offset + 47) ? null : cursor.getInt(offset + 47));
        entity.setEmpresaDispositivo(cursor.isNull(offset + 48) ? null : cursor.getInt(offset + 48));
        entity.setCodInstituicao(cursor.isNull(offset + 49) ? null : cursor.getInt(offset + 49));
        entity.setFormaEnvio(cursor.isNull(offset + 50) ? null : cursor.getInt(offset + 50));
        entity.setTipoConsulta(cursor.isNull(offset + 51) ? null : cursor.getInt(offset + 51));
        entity.setMotivoCorrecao(cursor.isNull(offset + 52) ? null : cursor.getInt(offset + 52));
        entity.setReenvioCompleto(cursor.isNull(offset + 53) ? null : cursor.getShort(offset + 53) != 0);
        entity.setCodInspecaoReutilizada(cursor.isNull(offset + 54) ? null : cursor.getInt(offset + 54));
        entity.setEixos(cursor.isNull(offset + 55) ? null : cursor.getInt(offset + 55));
        entity.setRestricoes(cursor.isNull(offset + 56) ? null : cursor.getString(offset + 56));
        // The last read, at offset + 57, has to stay in step with bind index 58 in bindValues.
        entity.setPlacaMercosul(cursor.isNull(offset + 57) ? null : cursor.getInt(offset + 57));
    }

    /**
     * Called by the base class after an insert to write the generated key back into the entity.
     */
    @Override
    protected Long updateKeyAfterInsert(Vistoria entity, long rowId) {
        // The rowId from SQLite becomes the entity's id, so later updates, deletes and key lookups
        // for this object find its row. The first insert into an empty table gives rowId 1.
        entity.setId(rowId);
        // Returns the same value boxed as Long so the base class can use it as the key, for
        // example in its identity scope.
        return rowId;
    }
    
    /**
     * Supplies the primary key the base class uses for update, delete and identity lookups.
     */
    @Override
    public Long getKey(Vistoria entity) {
        // A null entity gives a null key instead of throwing. An entity that has not yet been
        // inserted also has a null id, so both cases return null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returns true unconditionally, so the base class treats every Vistoria as an object whose
        // fields it may change.
        return true;
    }
    
}
