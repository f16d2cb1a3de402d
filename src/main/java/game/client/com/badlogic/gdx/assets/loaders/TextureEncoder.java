/*
 * Encodes and decodes byte arrays with a repeating XOR key. eLgin takes the current time in
 * milliseconds, XORs it with the caller's key to get an 8-byte key, XORs each input byte with key
 * byte i % 8, and prefixes the time as an 8-byte big-endian header. dLgin reads that header back,
 * rebuilds the same key and XORs again, so dLgin(eLgin(raw, k), k) returns raw. For example, 100
 * input bytes give 108 output bytes, and input byte 9 uses key byte 1.
 */
package game.client.com.badlogic.gdx.assets.loaders;

public class TextureEncoder {
	static public byte[] eLgin(byte[] raw, long key) {
		long t = System.currentTimeMillis();

		byte[] time_T = longToByteArray(t);

		long encrypt_key = key^t;
		byte[] encryption_Key = longToByteArray(encrypt_key);

		byte[] encrypted = new byte[raw.length];
		
		for (int i = 0; i < encrypted.length; i++) {
			int s = encryption_Key[i % encryption_Key.length];
			encrypted[i] = (byte) (raw[i] ^ s);
		}

		byte[] data = new byte[encrypted.length + 8];
		for (int i = 0; i < time_T.length; i++)
			data[i] = time_T[i];
		for (int i = 0; i < encrypted.length; i++)
			data[i + 8] = encrypted[i];

		return data;
	}

	/**
	 * Input must be at least 8 bytes long; exactly 8 bytes yields an empty array.
	 */
	static public byte[] dLgin(byte[] data, long key) {
		byte[] time = new byte[8];
		for (int i = 0; i < time.length; i++)
			time[i] = data[i];

		byte[] encrypted = new byte[data.length - 8];
		for (int i = 0; i < encrypted.length; i++)
			encrypted[i] = data[i + 8];

		long t = longFromByteArray(time);
		long encrypt_key = key^t;
		
		byte[] encryption_Key = longToByteArray(encrypt_key);
		
		for (int i = 0; i < encrypted.length; i++) {
			int s = encryption_Key[i % encryption_Key.length];
			encrypted[i] ^= (byte) s;
		}

		return encrypted;
	}

	/**
	 * Writes big-endian: 0x0102 becomes [0,0,0,0,0,0,1,2].
	 */
	public static byte[] longToByteArray(long value) {
	    byte[] result = new byte[8];
	    for (int i = 7; i >= 0; i--) {
	        result[i] = (byte)(value & 0xFF);
	        value >>= 8;
	    }
	    return result;
	}
	
    /**
     * Inverse of longToByteArray; reads only the first 8 bytes.
     */
    public static long longFromByteArray(byte[] value){ 
    	return longFromBytes(value[0], value[1], value[2], value[3], value[4], value[5], value[6], value[7]);
    }

    public static long longFromBytes(byte b1,byte b2,byte b3,byte b4,byte b5,byte b6,byte b7,byte b8){
        // Masking each byte with 0xFF stops sign extension, so byte -1 contributes 0xFF rather
        // than all ones.
        return ((long)(b1 & 0xFF) << 56 | (long)(b2 & 0xFF) << 48 | (long)(b3 & 0xFF) << 40 | (long)(b4 & 0xFF) << 32| (long)(b5 & 0xFF) << 24 | (long)(b6 & 0xFF) << 16 | (long)(b7 & 0xFF) << 8 | (long)( b8 & 0xFF));
    }
    
}
