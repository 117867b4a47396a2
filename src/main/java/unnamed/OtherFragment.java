package unnamed;

/**
 * Telugu → English lookup: the English → Telugu screen over the Telugu table.
 */
public class OtherFragment extends DictionaryFragment2 {
    public OtherFragment() {
        table = "teluguTbl";
        fromEnglish = false;
    }
}
