/*
 * Declares an abstract database type that adds nothing to DatabaseBase.
 */
package com.melbeno.eng2talugu.DictionaryData.voicetransltor.database;

import unnamed.DatabaseBase;

public abstract class FavoritesDatabase extends DatabaseBase {
}
