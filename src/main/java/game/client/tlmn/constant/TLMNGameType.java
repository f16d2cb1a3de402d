/*
 * Maps the two TLMN game types to the string codes "1" and "2".
 */
package game.client.tlmn.constant;

public enum TLMNGameType {

    Choithuong("1"),
    ChoiDemLa("2");

    private final String stringValue;

    TLMNGameType(String stringValue) {
        this.stringValue = stringValue;
    }

    public String getStringValue() {
        return stringValue;
    }

    /**
     * Only an exact match on "1" yields Choithuong; any other input, including null, "" or unknown
     * text, falls back to ChoiDemLa.
     */
    public static TLMNGameType fromString(String value){
        return TLMNGameType.Choithuong.getStringValue().equals(value) ? TLMNGameType.Choithuong : TLMNGameType.ChoiDemLa;
    }
}
