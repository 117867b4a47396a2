package com.melbeno.eng2talugu.DictionaryData.voicetransltor.Pojo;

/**
 * One entry of res/raw/languages.json: a language's name and its translation code.
 */
public class Languages {
    public String name;
    public String code;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
