/*
 * Turns an inspection (Vistoria) and its photos into an XML file, writes checklist groups to XML,
 * and reads checklist and photo-category XML back into model lists. Each writer builds the whole
 * document in memory with Android's XmlSerializer and writes it to a file under a GetPath
 * directory only once the document is finished. Each reader runs an XmlPullParser event loop,
 * keeping the element being built in local variables between events. The checklist writers and
 * parseXMLGrupos use the same grupo/item/condicao layout and attribute names, so a checklist
 * written here can be read back by getGrupos.
 */
package br.com.welvanix.branovia.delivery.util;

import android.util.Xml;

import br.com.welvanix.branovia.delivery.ApplicationContext;
import br.com.welvanix.branovia.delivery.db.Foto;
import br.com.welvanix.branovia.delivery.db.Vistoria;
import br.com.welvanix.branovia.delivery.enumerators.TipoVistoriaEnum;
import br.com.welvanix.branovia.delivery.model.CategoriaFoto;
import br.com.welvanix.branovia.delivery.model.Condicao;
import br.com.welvanix.branovia.delivery.model.Grupo;
import br.com.welvanix.branovia.delivery.model.Item;
import br.com.welvanix.branovia.delivery.persistence.DAOInstituicao;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

/**
 * All members are static and keep no state between calls, so methods can be called in any order
 * and each call works on its own serializer or parser.
 */
public class XMLHandler {
    static final String TAG = "XMLHandler";

    /**
     * Writes one vistoria element, with its child elements in a fixed order, into the file
     * nomeArquivo inside the inspection's directory. The categorias list supplies descriptions for
     * each photo's category. Serializer and I/O failures are printed and replaced by a generic
     * Exception; other runtime exceptions leave the method unchanged.
     */
    public static boolean writeXMLDadosVistoria(Vistoria vistoria, List<CategoriaFoto> categorias, String nomeArquivo, ApplicationContext applicationContext) throws Exception
    {
        try {
            // A new formatter is made on each call, so no SimpleDateFormat instance is shared
            // between calls.
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
            // 1. Instantiate Serializer
            new File(GetPath.getVistoriaPath(vistoria)).mkdirs();
            // The directory path and file name are joined by plain concatenation, so the file
            // lands inside that directory only if the path ends with a separator.
            File xmlFile = new File(GetPath.getVistoriaPath(vistoria)+ nomeArquivo);
            XmlSerializer xmlSerializer = Xml.newSerializer();
            StringWriter writer = new StringWriter();

            // This is the standard XmlPull feature URI that turns on indented output with line
            // breaks.
            xmlSerializer.setFeature("http://xmlpull.org/v1/doc/features.html#indent-output", true);
            xmlSerializer.setOutput(writer);

            // 2. Start Serializing XML
            xmlSerializer.startDocument("UTF-8", true);

            // XmlSerializer accepts attribute() only right after startTag and before any text or
            // child tag. Throughout this method attributes are therefore written first, and
            // breaking that order throws IllegalStateException.
            xmlSerializer.startTag(null, "vistoria");
            {
                // ID
                xmlSerializer.startTag(null, "id");
                {
                    xmlSerializer.text(vistoria.getId() + "");
                }
                xmlSerializer.endTag(null, "id");

                // TipoVistoria
                xmlSerializer.startTag(null, "tipoVistoria");
                {
                    // This is a linear search for the enum constant whose getValue equals the
                    // stored integer. On a match the numeric value becomes the id attribute and
                    // the constant's string form becomes the text. If nothing matches, the element
                    // stays empty.
                    TipoVistoriaEnum[] values = TipoVistoriaEnum.values();
                    for(TipoVistoriaEnum t: values){
                        if(t.getValue() == vistoria.getTipoVistoria())
                        {
                            xmlSerializer.attribute(null, "id", (t.getValue() + ""));
                            xmlSerializer.text(t + "");
                            break;
                        }
                    }
                }
                xmlSerializer.endTag(null, "tipoVistoria");

                //FormaEnvio
                xmlSerializer.startTag(null,"forma_envio");
                {
                    xmlSerializer.text(Integer.toString(vistoria.getFormaEnvio()));
                }
                xmlSerializer.endTag(null, "forma_envio");
                // Placa corrigida
                xmlSerializer.startTag(null,"motivo_correcao_placa");
                {
                    xmlSerializer.text(Integer.toString(vistoria.getMotivoCorrecao()));
                }
                xmlSerializer.endTag(null, "motivo_correcao_placa");
                // Empresa dispositivo
                xmlSerializer.startTag(null,"empresa_dispositivo");
                {
                    xmlSerializer.text(Integer.toString(vistoria.getEmpresaDispositivo()));
                }
                xmlSerializer.endTag(null, "empresa_dispositivo");
                // Placa
                xmlSerializer.startTag(null, "placa");
                {
                    // The OCR result goes in as an attribute before the plate text. A null result
                    // is written as the string "null" because of the + "" concatenation.
                    xmlSerializer.attribute(null,"resultado_ocr",vistoria.getPlacaOCR()+"");
                    xmlSerializer.text((vistoria.getPlaca()));
                }
                xmlSerializer.endTag(null, "placa");

                //Chassi
                xmlSerializer.startTag(null,"chassi");
                {
                    xmlSerializer.text(vistoria.getChassi());
                }
                xmlSerializer.endTag(null, "chassi");

                //ordemServico
                xmlSerializer.startTag(null,"ordemServico");
                {
                    xmlSerializer.text(vistoria.getOS());
                }
                xmlSerializer.endTag(null, "ordemServico");

                // RENAVAM
                xmlSerializer.startTag(null, "renavam");
                {
                    xmlSerializer.text(vistoria.getRenavam());
                }
                xmlSerializer.endTag(null, "renavam");

                // Hashes das fotos
                List<Foto> fotos = vistoria.getFotos();
                // This element is written empty. The per-photo hashes are carried in each foto's
                // hash_arquivo attribute instead.
                xmlSerializer.startTag(null,"hash");
                xmlSerializer.endTag(null, "hash");
                // Fotos
                xmlSerializer.startTag(null, "fotosVistoria");
                {
                    // A null photo list still produces an empty fotosVistoria element, so the
                    // element is always present.
                    if (fotos != null) {
                        for (Foto f : fotos) {
                            // Photos whose hash is the empty string are left out of the file.
                            if (!f.getHash().equals(""))
                            {
                                xmlSerializer.startTag(null, "foto");
                                {
                                    xmlSerializer.attribute(null, "id", (f.getId() + ""));
                                    xmlSerializer.attribute(null, "hash_arquivo", f.getHash());
                                    xmlSerializer.attribute(null, "caminho", GetPath.getFotoFilename(vistoria, f));
                                    if(f.getInformacaoAdicional()!=null) {
                                        xmlSerializer.attribute(null, "informacaoAdicional", f.getInformacaoAdicional());
                                    }
                                    if(f.getFotoEditada()!=null) {
                                        // The edited image name is derived from the same file name
                                        // with a prefix. For example, if getFotoFilename returned
                                        // foto_3.jpg, this attribute would be cropped_foto_3.jpg.
                                        xmlSerializer.attribute(null, "caminho_imagem_editada", "cropped_"+GetPath.getFotoFilename(vistoria, f));
                                    }

                                    // Position is written as latitude;longitude, for example
                                    // -23.5;-46.6.
                                    xmlSerializer.attribute(null, "posicao", f.getLatitude() + ";" + f.getLongitude());

                                    // The category id is always written. Descricao and obrigatorio
                                    // are added only when a CategoriaFoto with the same id exists
                                    // in categorias, and the first match wins.
                                    xmlSerializer.startTag(null, "categoriaFoto");
                                    {
                                        xmlSerializer.attribute(null, "id", (f.getCodCategoria() + ""));
                                        for (CategoriaFoto cf : categorias) {
                                            if (f.getCodCategoria() == cf.getId()) {
                                                xmlSerializer.attribute(null, "descricao", cf.getDescricao() + "");
                                                xmlSerializer.attribute(null, "obrigatorio", cf.getObrigatorios() + "");
                                                break;
                                            }
                                        }
                                    }
                                    xmlSerializer.endTag(null, "categoriaFoto");
                                }
                                xmlSerializer.endTag(null, "foto");
                            }
                        }
                    }
                }
                xmlSerializer.endTag(null, "fotosVistoria");

                //Id fotos enviadas para o reconhecimento facial
                xmlSerializer.startTag(null,"idFotosReconhecimento");
                {
                     // Null is written as "[]". Otherwise the stored string is copied as it is.
                     xmlSerializer.text(vistoria.getIdsReconhecimentoFacial() == null ? "[]" : vistoria.getIdsReconhecimentoFacial());
                }
                xmlSerializer.endTag(null,"idFotosReconhecimento");

                // Status reconhecimento facial
                xmlSerializer.startTag(null, "statusReconhecimentoFacial");
                {
                    // A null status becomes "0", so the element never holds the text "null".
                    xmlSerializer.text((vistoria.getStatusReconhecimentoFacial()==null ? "0" : vistoria.getStatusReconhecimentoFacial())+"");
                }
                xmlSerializer.endTag(null, "statusReconhecimentoFacial");

                // Data Início
                xmlSerializer.startTag(null, "dataInicio");
                {
                    // The start date is formatted with the pattern above and then passed through
                    // DataHelper.PtBRToUsUS before being written. dataFim below goes through the
                    // same steps.
                    xmlSerializer.text((DataHelper.PtBRToUsUS(sdf.format(vistoria.getDataInicio())))+"");
                }
                xmlSerializer.endTag(null, "dataInicio");

                // Data Fim
                xmlSerializer.startTag(null, "dataFim");
                {
                    xmlSerializer.text((DataHelper.PtBRToUsUS(sdf.format(vistoria.getDataFim())))+"");
                }
                xmlSerializer.endTag(null, "dataFim");

                // Posicao
                xmlSerializer.startTag(null, "posicao");
                {
                    // The inspection position uses the same latitude;longitude form as each
                    // photo's posicao attribute.
                    xmlSerializer.text(vistoria.getLatitude()+";"+vistoria.getLongitude());
                }
                xmlSerializer.endTag(null, "posicao");

                // Usuario
                xmlSerializer.startTag(null, "usuario");
                {
                    xmlSerializer.text(vistoria.getLoginUsuario());
                }
                xmlSerializer.endTag(null, "usuario");

                //Codigo/Sigla empresa
                xmlSerializer.startTag(null, "empresa");
                {
                    xmlSerializer.text(vistoria.getCodEmpresa()+"");
                }
                xmlSerializer.endTag(null, "empresa");

                //Pátio
                xmlSerializer.startTag(null,"patio");
                {
                    // Nullable Integer codes here and in tipoPatio, instituicao and codConsulta
                    // fall back to 0. For example, a null getCodLocalAutorizado gives "0", and 12
                    // gives "12".
                    int codPatio = 0;
                    if(vistoria.getCodLocalAutorizado() != null)
                        codPatio = vistoria.getCodLocalAutorizado();
                    xmlSerializer.text(codPatio+"");
                }
                xmlSerializer.endTag(null,"patio");

                //Tipo Pátio
                xmlSerializer.startTag(null,"tipoPatio");
                {
                    int tipoPatioVistoriaMovel = 0;;
                    if(vistoria.getTipoPatioVistoriaMovel() != null)
                        tipoPatioVistoriaMovel = vistoria.getTipoPatioVistoriaMovel();

                    xmlSerializer.text(tipoPatioVistoriaMovel +"");
                }
                xmlSerializer.endTag(null,"tipoPatio");

                //Instituicao
                xmlSerializer.startTag(null,"instituicao");
                {
                    // The instituicao element nests two children: the code, and the CNPJ looked up
                    // from that code.
                    int codigoInstituicao = 0;
                    if(vistoria.getCodInstituicao() != null)
                        codigoInstituicao = vistoria.getCodInstituicao();

                    xmlSerializer.startTag(null,"codigoinstituicao");
                    {
                        xmlSerializer.text(codigoInstituicao + "");
                    }
                    xmlSerializer.endTag(null, "codigoinstituicao");
                    xmlSerializer.startTag(null,"cnpjinstituicao");
                    {
                        // The lookup runs even when the code fell back to 0. A null result is
                        // written as the string "null" because of the + "" concatenation.
                        xmlSerializer.text(DAOInstituicao.getInstace(applicationContext).buscarInstituicaoCNPJ(codigoInstituicao) + "");
                    }
                    xmlSerializer.endTag(null, "cnpjinstituicao");
                }
                xmlSerializer.endTag(null,"instituicao");

                //tipoveiculo
                xmlSerializer.startTag(null,"tipoVeiculo");
                {
                    xmlSerializer.text(vistoria.getTipoVeiculo()+"");
                }
                xmlSerializer.endTag(null,"tipoVeiculo");

                //Cod Consulta Veiculo
                xmlSerializer.startTag(null,"codConsulta");
                {
                    int idCodConsultaVeiculo = 0;
                    if(vistoria.getCodConsultaVeiculo() != null)
                        idCodConsultaVeiculo = vistoria.getCodConsultaVeiculo();
                    xmlSerializer.text(idCodConsultaVeiculo+"");
                }
                xmlSerializer.endTag(null,"codConsulta");
            }
            xmlSerializer.endTag(null, "vistoria");


            // 2. End Serializing
            xmlSerializer.endDocument();
            // Flushing pushes any buffered output into the StringWriter, so toString below holds
            // the complete document.
            xmlSerializer.flush();
            // getBytes() uses the platform default charset, while the declaration above says
            // UTF-8. The two agree only where the default is UTF-8.
            // The file is opened only after the XML is fully built.
            FileOutputStream fileOutputStream = new FileOutputStream(xmlFile);
            fileOutputStream.write(writer.toString().getBytes());

            fileOutputStream.close();
            return true;
        } catch (IllegalArgumentException | IllegalStateException | IOException e) {
            e.printStackTrace();
        }

        // This line is reached only after one of the caught exceptions. A successful run returns
        // true inside the try block.
        throw new Exception("Erro ao escrever dados de fotos em XML.");
    }

    /**
     * Writes the checklist template under the BranoVia root. It returns true even when writing
     * failed, since the exceptions are only printed.
     */
    public static boolean writeXMLCheckList(ApplicationContext applicationContext, List<Grupo> grupoList, String path)
    {
        // 1. Instantiate Serializer
        XmlSerializer xmlSerializer = Xml.newSerializer();
        // The whole checklist is built in memory first, so no file is touched if serialization
        // throws.
        StringWriter writer = new StringWriter();
        try {
            xmlSerializer.setFeature("http://xmlpull.org/v1/doc/features.html#indent-output", true);
            xmlSerializer.setOutput(writer);

            // 2. Start Serializing XML
            xmlSerializer.startDocument("UTF-8", true);

            xmlSerializer.startTag(null,"checklist");
            for(Grupo g: grupoList)
            {
                xmlSerializer.startTag(null,"grupo");
                {
                    xmlSerializer.attribute(null,"id",(g.getId() + ""));
                    xmlSerializer.attribute(null,"descricao",g.getDescricao());
                    for(Item i: g.getItens())
                    {
                        xmlSerializer.startTag(null,"item");
                        {
                            xmlSerializer.attribute(null,"id",(i.getId() + ""));
                            xmlSerializer.attribute(null,"descricao",i.getDescricao());

                            for(Condicao c:i.getCondicoes())
                            {
                                xmlSerializer.startTag(null,"condicao");
                                {
                                    xmlSerializer.attribute(null,"id",(c.getId() + ""));
                                    xmlSerializer.attribute(null,"tipoCondicao",(c.getTipo() + ""));
                                    xmlSerializer.attribute(null,"descricao",c.getDescricao());
                                    xmlSerializer.attribute(null,"marcado",(c.isMarcado() + ""));
                                }
                                xmlSerializer.endTag(null,"condicao");
                            }
                        }
                        xmlSerializer.endTag(null,"item");
                    }
                }
                xmlSerializer.endTag(null,"grupo");
            }
            xmlSerializer.endTag(null,"checklist");

            // 3. End Serializing
            xmlSerializer.endDocument();
            xmlSerializer.flush();

            // Unlike the other writers, this one does not create directories. A missing parent
            // directory surfaces as a FileNotFoundException, which is caught and printed below.
            File xmlFile = new File(GetPath.getBranoViaPath() + path);
            FileOutputStream fileOutputStream = new FileOutputStream(xmlFile);

            fileOutputStream.write(writer.toString().getBytes());

            fileOutputStream.close();

        } catch (IllegalArgumentException | IllegalStateException | IOException e) {
            e.printStackTrace();
        }

        return true;
    }

    /**
     * Saves the checklist state as it currently stands into the inspection's own directory, using
     * the name from GetPath.getNomeArquivoChecklistVistoria. getGrupos later prefers this file
     * over the shared template. Unlike the template writer, this method reports failure by
     * throwing.
     */
    public static boolean writeXMLCheckList(List<Grupo> grupoList, Vistoria vistoria) throws Exception
    {
        try {
            // 1. Instantiate Serializer
            new File(GetPath.getVistoriaPath(vistoria)).mkdirs();
            // mkdirs on the line above makes sure the inspection directory exists before the
            // stream is opened.
            File xmlFile = new File(GetPath.getVistoriaPath(vistoria)+GetPath.getNomeArquivoChecklistVistoria(vistoria));
            XmlSerializer xmlSerializer = Xml.newSerializer();
            StringWriter writer = new StringWriter();

            xmlSerializer.setFeature("http://xmlpull.org/v1/doc/features.html#indent-output", true);
            xmlSerializer.setOutput(writer);

            // 2. Start Serializing XML
            xmlSerializer.startDocument("UTF-8", true);

            // The nesting is checklist, then grupo, then item, then condicao, with every value
            // held in attributes. parseXMLGrupos relies on this exact shape when it reads the file
            // back.
            xmlSerializer.startTag(null, "checklist");
            for (Grupo g : grupoList) {
                xmlSerializer.startTag(null, "grupo");
                {
                    xmlSerializer.attribute(null, "id", (g.getId() + ""));
                    xmlSerializer.attribute(null, "descricao", g.getDescricao());
                    for (Item i : g.getItens()) {
                        xmlSerializer.startTag(null, "item");
                        {
                            xmlSerializer.attribute(null, "id", (i.getId() + ""));
                            xmlSerializer.attribute(null, "descricao", i.getDescricao());

                            for (Condicao c : i.getCondicoes()) {
                                xmlSerializer.startTag(null, "condicao");
                                {
                                    xmlSerializer.attribute(null, "id", (c.getId() + ""));
                                    xmlSerializer.attribute(null, "tipoCondicao", (c.getTipo() + ""));
                                    xmlSerializer.attribute(null, "descricao", c.getDescricao());
                                    // marcado is written as "true" or "false". When read back,
                                    // Boolean.parseBoolean restores the same value.
                                    xmlSerializer.attribute(null, "marcado", (c.isMarcado() + ""));
                                }
                                xmlSerializer.endTag(null, "condicao");
                            }
                        }
                        xmlSerializer.endTag(null, "item");
                    }
                }
                xmlSerializer.endTag(null, "grupo");
            }
            xmlSerializer.endTag(null, "checklist");

            // 3. End Serializing
            xmlSerializer.endDocument();
            xmlSerializer.flush();

            // The file is opened only after the XML is fully built.
            FileOutputStream fileOutputStream = new FileOutputStream(xmlFile);
            fileOutputStream.write(writer.toString().getBytes());

            fileOutputStream.close();
            return true;
        } catch (IllegalArgumentException | IllegalStateException | IOException e) {
            e.printStackTrace();
        }

        // The message names the checklist so callers can tell this failure from the one raised by
        // writeXMLDadosVistoria.
        throw new Exception("Erro ao escrever dados de checklist em XML.");
    }

    /**
     * Parses a checklist stream into groups. It returns null on an XML or I/O error, and an empty
     * list when the document has no grupo element. A missing or non-numeric id attribute raises
     * NumberFormatException, which is not caught here. The stream is left open for the caller to
     * close.
     */
    public static List<Grupo> readXMLGrupos(InputStream in) {

        XmlPullParserFactory parser = null;
        XmlPullParser parser2 = null;
        try {
            parser = XmlPullParserFactory.newInstance();
            parser2 = parser.newPullParser();
            // With namespace processing off, getName returns the raw tag name, including any
            // prefix. The case-insensitive name checks in the parsers compare against that raw
            // name.
            parser2.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            // A null encoding lets the parser work out the encoding from the stream itself, for
            // example from the XML declaration.
            parser2.setInput(in, null);

            return parseXMLGrupos(parser2);
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached only after an exception was caught. Callers therefore have to handle a null
        // result as well as a list.
        return null;
    }

    /**
     * Builds groups by carrying the current grupo and item across events. An item is attached to
     * its group at the item's end tag, and a group is added to the list at its end tag. A condicao
     * is added to the most recently started item, so it relies on being nested inside an item.
     */
    private static List<Grupo> parseXMLGrupos(XmlPullParser parser) throws XmlPullParserException, IOException
    {
        List<Grupo> grupoList = null;
        // A freshly set-up parser reports START_DOCUMENT first, which is what creates the list in
        // the loop below.
        int eventType = parser.getEventType();
        Grupo grupo = null;
        Item item = null;

        while (eventType != XmlPullParser.END_DOCUMENT){
            String nome = null;
            switch (eventType){
                case XmlPullParser.START_DOCUMENT:
                    grupoList = new ArrayList<>();
                    break;
                case XmlPullParser.START_TAG:
                    nome = parser.getName();
                    // Tag names are compared case-insensitively, so GRUPO and grupo are handled
                    // the same way.
                    if (nome.equalsIgnoreCase("grupo")){
                        grupo = new Grupo();

                        // Integer.parseInt throws NumberFormatException on a missing attribute
                        // (null) or on non-numeric text, and the exception leaves the parse.
                        int id = Integer.parseInt(parser.getAttributeValue(null, "id"));
                        grupo.setId(id);

                        String descricao = parser.getAttributeValue(null,"descricao");
                        grupo.setDescricao(descricao);
                    }
                    else if(nome.equalsIgnoreCase("item")){
                        item = new Item();

                        int id = Integer.parseInt(parser.getAttributeValue(null, "id"));
                        item.setId(id);

                        String descricao = parser.getAttributeValue(null, "descricao");
                        item.setDescricao(descricao);
                    }
                    else if(nome.equalsIgnoreCase("condicao")){
                        // A condicao carries all four of its values as attributes and is built in
                        // one step, because it has no child elements.
                        int id = Integer.parseInt(parser.getAttributeValue(null,"id"));
                        int tipo = Integer.parseInt(parser.getAttributeValue(null,"tipoCondicao"));
                        String descricao = parser.getAttributeValue(null,"descricao");
                        // Boolean.parseBoolean gives true only for "true" in any letter case. A
                        // missing or other value gives false.
                        boolean marcado = Boolean.parseBoolean(parser.getAttributeValue(null,"marcado"));

                        Condicao condicao = new Condicao(id, tipo, descricao, marcado);
                        // The condition goes into the item that is still open. Because items join
                        // their group only at their end tag, every condition has already been
                        // added by then.
                        item.addItem(condicao);
                    }
                    break;
                case XmlPullParser.END_TAG:
                    nome = parser.getName();

                    // Any other end tag, such as condicao or checklist, leaves the list untouched.
                    if (nome.equalsIgnoreCase("grupo")){
                        grupoList.add(grupo);
                    }else if (nome.equalsIgnoreCase("item")){
                        grupo.addItem(item);
                    }
                    break;
            }
            // next() moves to the following event. The loop stops at END_DOCUMENT, so the list is
            // complete when it is returned.
            eventType = parser.next();
        }

        return grupoList;
    }

    /**
     * Parses a photo-category stream in the same way as readXMLGrupos. It returns null on an XML
     * or I/O error, and the caller keeps ownership of the stream.
     */
    public static List<CategoriaFoto> readXMLCategoriasFoto(InputStream in) {

        XmlPullParserFactory parser = null;
        XmlPullParser parser2 = null;
        try {
            parser = XmlPullParserFactory.newInstance();
            parser2 = parser.newPullParser();
            parser2.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            parser2.setInput(in, null);

            return parseXMLCategoriasFoto(parser2);
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    private static List<CategoriaFoto> parseXMLCategoriasFoto(XmlPullParser parser) throws XmlPullParserException, IOException
    {
        // The list is created up front, so a document with no item elements yields an empty list
        // rather than null.
        List<CategoriaFoto> categoriaFotoList = new ArrayList<>();
        int eventType = parser.getEventType();
        CategoriaFoto categoriaFoto = null;

        while (eventType != XmlPullParser.END_DOCUMENT){
            String nome = null;
            switch (eventType){
                case XmlPullParser.START_DOCUMENT:
                    break;
                case XmlPullParser.START_TAG:
                    nome = parser.getName();
                    // Each item element is one category. Text and child elements inside it are
                    // ignored.
                    if (nome.equalsIgnoreCase("item")){
                        categoriaFoto = new CategoriaFoto();

                        int id = Integer.parseInt(parser.getAttributeValue(null, "id"));
                        // The XML attribute is named order but is stored through setOrdem. id,
                        // order, quantidadeAmostras and obrigatorio must all be integers, or
                        // NumberFormatException leaves the parse.
                        int ordem = Integer.parseInt(parser.getAttributeValue(null, "order") );
                        int quantidadeAmostras = Integer.parseInt(parser.getAttributeValue(null, "quantidadeAmostras"));
                        categoriaFoto.setId(id);
                        categoriaFoto.setOrdem(ordem);
                        categoriaFoto.setQuantidadeAmostras(quantidadeAmostras);

                        String descricao = parser.getAttributeValue(null, "categoria");
                        categoriaFoto.setDescricao(descricao);

                        categoriaFoto.setObrigatorios(Integer.parseInt(parser.getAttributeValue(null, "obrigatorio")));
                    }
                    break;
                case XmlPullParser.END_TAG:
                    nome = parser.getName();

                    // A category is added only when its end tag is seen, once all its attributes
                    // have been set.
                    if (nome.equalsIgnoreCase("item")){
                        categoriaFotoList.add(categoriaFoto);
                    }
                    break;
            }
            eventType = parser.next();
        }
        return categoriaFotoList;
    }

    /**
     * Loads the checklist for an inspection. It prefers the inspection's own saved checklist and
     * otherwise falls back to the template at caminhoRelativo under the BranoVia root.
     */
    public static List<Grupo> getGrupos(Vistoria vistoria, String caminhoRelativo)
    {
        try {
            String DIRETORIO_VISTORIA_PROPRIA = GetPath.getVistoriaPath(vistoria);
            File file = new File(DIRETORIO_VISTORIA_PROPRIA + GetPath.getNomeArquivoChecklistVistoria(vistoria));
            // The fallback means an inspection shows the template until
            // writeXMLCheckList(grupoList, vistoria) has saved its own copy.
            if(!file.exists())
            {
                String branoVia = GetPath.getBranoViaPath();
                file = new File(branoVia + caminhoRelativo);
            }
            // If neither file exists, this constructor throws FileNotFoundException, and the
            // method ends up returning an empty list.
            FileInputStream fileInputStream = new FileInputStream(file);
            try {
                return XMLHandler.readXMLGrupos(fileInputStream);
            } finally {
                // The stream is closed in finally because readXMLGrupos never closes it. A failure
                // to close is only printed.
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // A missing file yields this empty list. A parse error instead yields the null returned by
        // readXMLGrupos, so callers can receive either.
        return new ArrayList<>();
    }
}
