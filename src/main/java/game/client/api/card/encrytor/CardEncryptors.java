/*
 * Maps between encoder instances and the EncryptorType tags, so a caller can record an encoding as
 * an enum value and later get a matching encoder back. Each encoder is created once in a static
 * field. Every getter and cardEncryptor hand out those same shared instances rather than new ones.
 */
package game.client.api.card.encrytor;

public class CardEncryptors {

    /**
     * There is one tag per encoder class held below. A new constant must also be handled in
     * cardEncryptor and getEncryptorType, or it reaches their IllegalArgumentException branch.
     */
    public static enum EncryptorType {
        SevenBytesAllCards,
        SixBitsPerCard,
        OneBytePerCard, 
        Utf8StringPerCard,
        CharPerCard;
    }
    
    /**
     * The instanceof tests run in the order written, so an object that passes more than one check
     * gets the first matching tag. A null argument fails every test and then throws
     * NullPointerException from getClass in the error branch.
     */
    public static EncryptorType getEncryptorType(CardEncryptor encryptor) {
        final EncryptorType t;
        if (encryptor instanceof UTF8StringCardEncryptor) {
            t = EncryptorType.Utf8StringPerCard;
        } else if (encryptor instanceof SevenBytesCardEncrytor) {
            t = EncryptorType.SevenBytesAllCards;
        } else if (encryptor instanceof OneByteCardEncrytor) {
            t = EncryptorType.OneBytePerCard;
        } else if (encryptor instanceof SixBitsCardEncrytor) {
            t = EncryptorType.SixBitsPerCard;
        } else if (encryptor instanceof CharCardEncryptor) {
            t = EncryptorType.CharPerCard;
        } else {
            throw new IllegalArgumentException("Unknown CardEncryptor: " + encryptor.getClass().getName());
        }
        return t;
    }
    
    /**
     * Returns the shared singleton for the tag, so cardEncryptor(getEncryptorType(e)) yields an
     * encoder of the same class as e. A null type throws NullPointerException at the switch. The
     * default branch is reached only by a constant not listed in the cases.
     */
    public static CardEncryptor cardEncryptor(EncryptorType type) {
        final CardEncryptor r; 
        
        switch(type) {
        case SevenBytesAllCards:
            r = CardEncryptors.getSevenBytesCardEncryptor();
            break;
        case SixBitsPerCard:
            r = CardEncryptors.getSixBitsCardEncryptor();
            break;
        case OneBytePerCard:
            r = CardEncryptors.getOneByteCardEncryptor();
            break;
        case Utf8StringPerCard:
            r =CardEncryptors.getUtf8StringCardEncryptor();
            break;
        case CharPerCard:
            r =CardEncryptors.getCharCardEncryptor();
            break;
       default:
           throw new IllegalArgumentException("Unknown EncryptorType: " + type);
        }
        
        return r;
    }
    
    /**
     * Created once at class initialization and returned by every later lookup, so these instances
     * are shared by all callers.
     */
    private static final CardEncryptor<byte[]> UTF8_STRING_CARD_ENCRYPTOR = new UTF8StringCardEncryptor();

    private static final CardEncryptor<byte[]> SEVEN_BYTES_CARD_ENCRYTOR  = new SevenBytesCardEncrytor();

    private static final CardEncryptor<byte[]> ONE_BYTE_CARD_ENCRYTOR = new OneByteCardEncrytor();

    private static final CardEncryptor<byte[]> SIX_BITS_CARD_ENCRYTOR = new SixBitsCardEncrytor();

    private static final CardEncryptor<String> CHAR_CARD_ENCRYTOR = new CharCardEncryptor();

    /**
     * Returns a cards encoder that encodes each card as a UTF-8 string.
     * @return
     */
    public static CardEncryptor<byte[]> getUtf8StringCardEncryptor() {
        return UTF8_STRING_CARD_ENCRYPTOR;
    }

    public static CardEncryptor<String> getCharCardEncryptor() {
        return CHAR_CARD_ENCRYTOR;
    }

    /**
     * Returns a 7-Bytes encoding encoder that encode all cards
     * using 7-bytes array.
     * @return
     */
    public static CardEncryptor<byte[]> getSevenBytesCardEncryptor() {
        return SEVEN_BYTES_CARD_ENCRYTOR;
    }

    /**
     * Returns a one byte encoder, that can encode cards, one byte per token.
     * @return
     */
    public static CardEncryptor<byte[]> getOneByteCardEncryptor() {
        return ONE_BYTE_CARD_ENCRYTOR;
    }

    public static CardEncryptor<byte[]> getSixBitsCardEncryptor() {
        return SIX_BITS_CARD_ENCRYTOR;
    }

}
