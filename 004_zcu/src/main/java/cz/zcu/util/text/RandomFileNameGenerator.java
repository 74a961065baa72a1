package cz.zcu.util.text;

import java.io.File;
import java.io.IOException;

/**
 * Names use only the digits 0-9 and lower-case letters a-z, split into dash-separated groups;
 * inputs below the minimums are raised, never rejected.
 */
public class RandomFileNameGenerator
{
    /** Default number of generated characters in file name. */
    protected static final int DEFAULT_NUMBER_OF_LETTERS = 48;
    /** Minimum number of generated characters in file name. */
    protected static final int MINUMUM_NUMBER_OF_LETTERS = 4;

    /** Number of letter on one group in the file name displayed
     * by the default one. */
    protected static final int DEFAULT_LETTER_BLOCK_SIZE = 4;
    /** Minimum block size of file name letter groups. */
    protected static final int MINIMUM_LETTER_BLOCK_SIZE = 2;



    /** Vytvor nahodny nazev souboru, ktery se v zadanem adresari nevyskytuje.
     * <br>
     * <span style="color:red; font-weight:bold;">Warning:</span><br>
     * - Filename should have no any extension.<br>
     * - This test of random file name does not ensure that a file will be successfully
     *   crated with this new file name! <br>
     *   E.g. you have insufficient rights to create the file at all!
     *
     * @param numberOfLetters Number of letters in the generated random file name.
     * @param letterBlockSize Number of letters in one group in result file name.
     * @param directory Directory where the new file should be created.
     * @return Full file name (no path) of a file which should not exist, yet!
     * @throws IOException Unable to find out if that random file name exists
     *          or the directory is invalid.
     */
    public static String generateRandomFileNameWithChecking(int numberOfLetters, int letterBlockSize, File directory) throws IOException
    {   if (numberOfLetters < MINUMUM_NUMBER_OF_LETTERS)
        {   numberOfLetters = MINUMUM_NUMBER_OF_LETTERS;
        }

        // Both limits are applied again inside generateRandomFileNameWithoutChecking; raising them
        // here only keeps the values consistent in this method.
        if (letterBlockSize < MINIMUM_LETTER_BLOCK_SIZE)
        {   letterBlockSize = MINIMUM_LETTER_BLOCK_SIZE;
        }

        // A relative or missing directory is rejected before the loop, since exists() on a path
        // built from it would be meaningless.
        if ((directory == null) || !directory.isDirectory() || !directory.isAbsolute())
        {   throw new IOException("Zadany adresar je bud NULL nebo to neni adresar "+
                                  "anebo neni zadan v absolutni forme.");
        }
        /* Generuj nahodne nazvy, dokud se nenajde takovy, ktery jeste neexistuje. */
        String generatedName = null;
        boolean unique = false;
        // The loop has no bound and ends only when an unused name is drawn. With the default 48
        // characters from 36 symbols, a collision is practically impossible.
        while (!unique)
        {   generatedName = RandomFileNameGenerator.generateRandomFileNameWithoutChecking(numberOfLetters, letterBlockSize);
            // The canonical path is resolved on every pass and can throw IOException.
            File file = new File(directory.getCanonicalPath() + File.separator + generatedName);
            // The name is free only at this moment; another process can create the same file
            // before the caller does.
            unique = !file.exists();
        }
        return generatedName;
    }

    /** Vygeneruj nahodny nazev souboru,
     * ktery se v zadanem adresari nevyskytuje.
     * @see RandomFileNameGenerator#generateRandomFileNameWithChecking(int, int, java.io.File) */
    public static String generateRandomFileNameWithChecking(File directory) throws IOException
    {   return RandomFileNameGenerator.generateRandomFileNameWithChecking(DEFAULT_NUMBER_OF_LETTERS, DEFAULT_LETTER_BLOCK_SIZE, directory);
    }


    /** Vygeneruj nahodny nazev souboru, ktery v nejvetsi pravdepodobnosti
     * neni pridelen nejake existujici entite. Existence souboru se nekontroluje.
     *
     * @see RandomFileNameGenerator#generateRandomFileNameWithChecking(File)
     */
    public static String generateRandomFileNameWithoutChecking(int numberOfLetters, int letterGroupSize)
    {   if (numberOfLetters < MINUMUM_NUMBER_OF_LETTERS)
        {   numberOfLetters = MINUMUM_NUMBER_OF_LETTERS;
        }

        if (letterGroupSize < MINIMUM_LETTER_BLOCK_SIZE)
        {   letterGroupSize = MINIMUM_LETTER_BLOCK_SIZE;
        }
        
        String generatedName = "";
        // A dash goes before every group boundary except the first character and the last one.
        // With 8 letters and groups of 4 this gives "abcd-efgh", but with 5 letters and groups of
        // 4 the boundary at index 4 is the last character, so no dash is added: "abcde".
        for (int i=0; i<numberOfLetters; i++)
        {   if ((i % letterGroupSize == 0) && (i != 0) && (i != numberOfLetters-1))
            {   generatedName += '-';
            }
            // Math.random() is below 1.0, so the value ranges from 0 to 35, which forDigit maps to
            // '0'-'9' and 'a'-'z'.
            int randomNumber = (int) Math.floor(Math.random() * 36);
            generatedName += Character.forDigit(randomNumber, 36);
        }
        return generatedName;
    }


    /** @see RandomFileNameGenerator#generateRandomFileNameWithoutChecking(int, int) */
    public static String generateRandomFileNameWithoutChecking()
    {   return RandomFileNameGenerator.generateRandomFileNameWithoutChecking(DEFAULT_NUMBER_OF_LETTERS, DEFAULT_LETTER_BLOCK_SIZE);
    }

}
