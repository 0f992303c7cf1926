/*
 * Maps each saved field to the fixed string used as its name in the preferences store;
 * PreferencesWrapper also passes that same string to every EncryptUtils call for the field.
 * Renaming a constant leaves stored data reachable, but changing one of the strings makes earlier
 * saves of that field read as missing.
 */
package sk.garnorio.games.fruitpokerii.persistence;

public enum PrefKeys {

	PREF_VERSION("NBN4EDCVEGHE126POMYO"),
	FIRST_RUN("BhupMs9wueWojUwv4iT2"),
	WALLET("ggFJnzw2BhVTYAfKMMx7"),
	CREDIT("4MxQUpPbYPUZ3qw8nS9E"),
	WIN("oRh0QVSz3IiYDrEVUmhP"),
	BONUS_POKER_SUM("l5ADSUIUFWX0pbY3xkHK"),
	BONUS_POKER_CHERRY("BeQYGOMc4ig5Efrx1Tra"),
	BONUS_POKER_PLUM("eHACHqYqNPi7r3CGpd6j"),
	BONUS_POKER_MELON("KSq1cx7ldl6QU5N6hZoG"),
	BONUS_POKER_BELL("lHDVbMCdOPKM7Yokf5nC"),
	BONUS_CHERRY_SUM("npyCHE7FHXcGTG57MqaG"),
	BONUS_CHERRY_COUNT("67jwOADzaPUdO4Pfksir"),
	PURCHASED_BET_MILLION("VsO9PPPET0l1dTmgPBXA"),
	WAS_RATED("RlCa8fsKidAgRygcu6GO"),
	WIN_COUNTER("rBi7J6P65XgUxkOWdE4V"),
	LAST_REWARD_DATE("YcmU42ARRiEbcEVv9AYo"),
	FREE_COINS_TAKEN("qrRwYVejgwEIhbVLDqnN"),
	SETTINGS_SOUND("8LWrEd8xnOROL1K0BIpn"),
	SETTINGS_AUTOHOLD("REOAFgA7kj62pODtgfUi"),
	SETTINGS_SPEED("iLX8qfBGuG2GeoWtuxos"),
	SETTINGS_NOTIFICATIONS("5WfUHDpXSb1Bo9JHJ9oO");

	private String key;

	private PrefKeys(String value) {
		this.key = value;
	}

	public String getKey() {
		return key;
	}
}
