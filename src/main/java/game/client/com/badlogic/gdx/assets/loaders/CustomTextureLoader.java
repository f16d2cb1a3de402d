/*
 * Loads a Texture from a file whose bytes are encoded by TextureEncoder. loadAsync decodes the
 * bytes, builds a Pixmap, wraps it in FileTextureData and prepares it. loadSync then creates a
 * texture from that data, or reloads an existing one, and applies filter and wrap settings. The
 * shared info field carries state between the two phases, so loadSync must follow loadAsync for
 * the same file.
 */
package game.client.com.badlogic.gdx.assets.loaders;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.AsynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.assets.loaders.TextureLoader.TextureParameter;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.TextureData;
import com.badlogic.gdx.graphics.g2d.Gdx2DPixmap;
import com.badlogic.gdx.graphics.glutils.FileTextureData;
import com.badlogic.gdx.utils.Array;

public class CustomTextureLoader extends AsynchronousAssetLoader<Texture, TextureLoader.TextureParameter> 
{

	public CustomTextureLoader (FileHandleResolver resolver) {
		super(resolver);
	}

	/**
	 * Carries the file name, prepared data and optional target texture from loadAsync to loadSync.
	 */
	static public class TextureLoaderInfo {
		String filename;
		TextureData data;
		Texture texture;
	}

	/**
	 * One holder reused for every load; each loadAsync call overwrites its fields.
	 */
	TextureLoaderInfo info = new TextureLoaderInfo();

	@Override
	public void loadAsync (AssetManager manager, String fileName, FileHandle file, TextureParameter parameter) {
		Format format = null;
		boolean genMipMaps = false;
		info.filename = fileName;
		// Ready-made texture data in the parameter skips reading and decoding the file.
		if (parameter != null && parameter.textureData != null) {
			info.data = parameter.textureData;
			info.texture = parameter.texture;
		} else {
			info.texture = null;
			if (parameter != null) {
				format = parameter.format;
				genMipMaps = parameter.genMipMaps;
				info.texture = parameter.texture;
			}
			// Strips the 8-byte header and XORs the rest with a key derived from that header and
			// this constant, which must match the key passed to eLgin.
			byte[] encrypted_imageData = TextureEncoder.dLgin(file.readBytes(), 
					23948713475903458L);
			try {
				// Decodes the image from the whole decoded buffer, offset 0 to its full length.
				Gdx2DPixmap pixmap =new Gdx2DPixmap(encrypted_imageData, 0, (int) encrypted_imageData.length, 0);
				Pixmap psx= new Pixmap(pixmap);
				info.data = new FileTextureData(file,psx , format, genMipMaps);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// Preparing here, in the asynchronous phase, leaves loadSync only the texture creation.
		if (!info.data.isPrepared()) info.data.prepare();
	}

	@Override
	public Texture loadSync (AssetManager manager, String fileName, FileHandle file, TextureParameter parameter) {
		if (info == null) return null;
		Texture texture = info.texture;
		// An existing texture is reloaded in place, so references already held to it stay valid.
		if (texture != null) {
			texture.load(info.data);
		} else {
			texture = new Texture(info.data);
		}
		// With a null parameter the texture keeps its default filter and wrap settings.
		if (parameter != null) {
			texture.setFilter(parameter.minFilter, parameter.magFilter);
			texture.setWrap(parameter.wrapU, parameter.wrapV);
		}
		return texture;
	}

	@Override
	public Array<AssetDescriptor> getDependencies (String fileName, FileHandle file, TextureParameter parameter) {
		// Null signals that the texture has no dependencies.
		return null;
	}


}
