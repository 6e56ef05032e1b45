/*
 * Holds one camera record: its own code, the code of the kit it belongs to, a description and an
 * IP address as text. KitCamera lists these objects and fills them from JSON.
 */
package br.com.welvanix.branovia.delivery.model;

public class Camera{
    /**
     * Gson matches these fields by their exact names, capitals included, so renaming one changes
     * which JSON key fills it. There is no no-argument constructor, so objects Gson builds skip
     * this constructor.
     */
    private Long id;
    private Long CodCamera;
    private Long CodKit;
    private String Descricao;
    private String EnderecoIP;

    public Camera(Long id, Long codCamera, Long codKit, String descricao, String enderecoIP) {
        this.id = id;
        CodCamera = codCamera;
        CodKit = codKit;
        Descricao = descricao;
        EnderecoIP = enderecoIP;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getCodCamera() {
        return CodCamera;
    }

    public void setCodCamera(Long codCamera) {
        CodCamera = codCamera;
    }

    public Long getCodKit() {
        return CodKit;
    }

    public void setCodKit(Long codKit) {
        CodKit = codKit;
    }

    public String getDescricao() {
        return Descricao;
    }

    public void setDescricao(String descricao) {
        Descricao = descricao;
    }

    public String getEnderecoIP() {
        return EnderecoIP;
    }

    public void setEnderecoIP(String enderecoIP) {
        EnderecoIP = enderecoIP;
    }
}
