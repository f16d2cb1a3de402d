/*
 * Converts a collection of cards to UTF-8 bytes and back, using CardUtil's string form. encode
 * renders the cards as text and takes that text's UTF-8 bytes. decode builds a String from the
 * bytes and passes it to CardUtil.makeCards. If the charset lookup throws, both methods print the
 * stack trace and return null.
 */
package game.client.api.card.encrytor;

import game.client.api.card.Card;
import game.client.api.card.CardUtil;

import java.io.UnsupportedEncodingException;
import java.util.Collection;
import java.util.List;

class UTF8StringCardEncryptor implements CardEncryptor<byte[]> {

    @Override
    public byte[] encode(Collection<Card> cards) {
        String src = CardUtil.toString(cards);
        byte[] rt = null;
        try {
            rt = src.getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return rt;
    }

    @Override
    public Collection<Card> decode(byte[] src) {
        List<Card> rt = null;
        try {
            rt = CardUtil.makeCards(new String(src, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return rt;
    }
}
