/*
 * A static instance is set by initialize and stays null before that. Decrypt is static, so it
 * works without one.
 */
package co.evdetia.khandevaneh.competition.pantomime;

/**
 * Answers of a schedule that is not plain pass through here. No decoding is done: each answer is
 * handed back as given.
 */
class Decryptor {

    private static Decryptor instance;

    static void initialize() {
        instance = new Decryptor();
    }

    static Decryptor getInstance() {
        return instance;
    }

    static String decrypt(String text) {
        return text;
    }
}
