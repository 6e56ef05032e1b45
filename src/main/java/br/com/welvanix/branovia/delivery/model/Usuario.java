/*
 * Represents a user with credentials, a name, a CypherLogin value, a thumbnail image as bytes and
 * the companies the user belongs to. saveMiniaturaUsuario writes those bytes to a file under the
 * app folder, and getMiniaturaUsuario decodes an image file into a Bitmap.
 */
package br.com.welvanix.branovia.delivery.model;

import android.graphics.Bitmap;

import br.com.welvanix.branovia.delivery.ApplicationContext;
import br.com.welvanix.branovia.delivery.util.GetPath;
import br.com.branovia.utils.files.PathUtil;

import com.glidebitmappool.GlideBitmapFactory;
import com.glidebitmappool.GlideBitmapPool;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.List;

public class Usuario implements Serializable{

	private String Senha;
	private String Login;
	private String Nome;
	private String CypherLogin;
	private byte[] ImagemUsuarioMiniatura;
	public List<EmpresaUsuario> UsuarioEmpresas;
	private boolean ExpiraVistoria;
	

	public Usuario(String login, String password) {
		this.setLogin(login);
		this.setPassword(password);
	}

	public Usuario() {}
	
	public static Bitmap getMiniaturaUsuario(ApplicationContext applicationContext) {

		File fileImage = new File(PathUtil.getUserImagePath(applicationContext));
		Bitmap miniatura = null;

		// Decodes only when the file exists and is not empty. Otherwise, or if decoding fails, the
		// method returns null.
		if(fileImage.exists() && fileImage.length() > 0){
			miniatura = GlideBitmapFactory.decodeFile(fileImage.getAbsolutePath());
		}

		if (miniatura == null) {
			return null;
		} else {

			// The decoded bitmap is handed to the Glide bitmap pool and a separate copy is
			// returned to the caller.
			Bitmap copia = miniatura.copy(miniatura.getConfig(), false);
			// Returning the copy keeps the caller's bitmap apart from the one the pool may hand
			// out for reuse.
			GlideBitmapPool.putBitmap(miniatura);
			return copia;
		}
	}
	
	public String getLogin() {
		return Login;
	}

	public void setLogin(String login) {
		this.Login = login;
	}

	/**
	 * Stores the password in Senha through setSenha, so both setters change the same field.
	 */
	public void setPassword(String password) {
		this.setSenha(password);
	}

	public String getSenha() {
		return Senha;
	}

	public void setSenha(String senha) {
		this.Senha = senha;
	}

	public String getNome() {
		return Nome;
	}

	public String getCypherLogin() {
		return CypherLogin;
	}

	public void setCypherLogin(String CypherLogin) {
		this.CypherLogin = CypherLogin;
	}

	public byte[] getImagemUsuarioMiniatura() {
		return ImagemUsuarioMiniatura;
	}
	
	public void saveMiniaturaUsuario(ApplicationContext applicationContext) {

		// Any existing file at this path is removed first, so when the thumbnail bytes are null
		// the method only deletes.
		File deleteOldMiniatura = new File(
				GetPath.getBranoViaImagemUsuarioMiniatura(), "");
		if (deleteOldMiniatura.exists()) {
			deleteOldMiniatura.delete();
		}
		
		if(this.getImagemUsuarioMiniatura() != null){
			File fileImage = new File(
					GetPath.getBranoViaPath() + "imagemUsuario.jpg");
			// Try-with-resources closes the stream even when the write fails. Errors are only
			// printed, so callers get no sign that the file was not saved.
			try (FileOutputStream out = new FileOutputStream(
						fileImage.getPath())) {
				out.write(ImagemUsuarioMiniatura);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public boolean isExpiraVistoria() {
		return ExpiraVistoria;
	}

	@Override
	public String toString() {
		// Masks the password as **** when one is set and prints null otherwise. Nome, the image
		// and the companies are left out.
		return "Usuario{" +
				"Senha='" + (Senha == null ? null : "****") + '\'' +
				", Login='" + Login + '\'' +
				", CypherLogin='" + CypherLogin + '\'' +
				'}';
	}
}
