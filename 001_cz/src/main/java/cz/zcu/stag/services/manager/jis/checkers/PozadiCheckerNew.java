package cz.zcu.stag.services.manager.jis.checkers;

import cz.zcu.stag.services.manager.jis.JisPhotoCheckResult;
import cz.zcu.stag.services.manager.jis.JisPhotoChecker;
import com.jhlabs.image.GaussianFilter;
import cz.zcu.util.resources.ResourceInfo;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.image.BufferedImageOp;
import java.awt.image.PixelGrabber;
import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;

import javax.imageio.ImageIO;

import org.apache.log4j.Logger;

/**
 * Kontroluje fotografii jestli je na monotonním podkladě.
 * Nová implementace.
 *
 */
public class PozadiCheckerNew implements JisPhotoChecker {

        /**
         * DEBUG only appends measured values and limits to the messages and, together with
         * testInputFile, writes the fill image.
         */
        private boolean DEBUG = false;
        private static final Logger logger = Logger.getLogger(PozadiCheckerNew.class);
        private static final boolean isDebugEnabled = logger.isDebugEnabled();


        public static final DecimalFormat DESET_MIST = new DecimalFormat("###,###,###,##0.0000000000");
		
        /** polomer Gaussova rozmazani */
        public static final float GAUSS_RADIUS = (float) 1.3;
        /** na jakou sirku zmensi puvodni obrazek */
        public static final int POUZITA_SIRKA = 100;

        public static final double SLOZKA_B_VYZNAM = 1;

        /** Jaky podil sirky (resp. vysky) se pri zmensovani orizne od kazdeho okraje
         */
        public static final double IGNOROVAT_PIXELU_NA_OKRAJI = (0.015);

        /** Podil vysky, ktery tvori horni radky, z nichz se urcuje prumerna barva pozadi
         */
        public static final double KOLIK_PRVNICH_RADEK = 0.035;

        /** Kolik procent hornich radek musi obsahovat spravne pixely (error).
         * Na zaklade tohoto se zkontroluje, zda horni okraj hlavy nesahá moc vysoko a
         * dle zadaneho poctu se urci chyba
         */
        public static final double KOLIK_PIXELU_NAHORE_VYPLNENO_ERROR = 0.85;
        /** Kolik procent hornich radek musi obsahovat spravne pixely (warning) */
        public static final double KOLIK_PIXELU_NAHORE_VYPLNENO_WARNING = 0.90;


        /** Maximalni pocet preskocenych pixelu (nepouziva se) */
        public static final int MAX_POCET_PRESKOCENYCH_PIXELU = 0;

        /** Tolerance rozdilu barev pri kontrole hornich rohu.
         * Tato se obvykle musi od tolerance rozdilu barev lisit.
         * Pokud toto neplati, pak hodi chybu
         */
        public static final float TOLERANCE_ROZDILU_BAREV_ROHY_ERROR = (float) 60 / 256;
        /** Tolerance rozdilu barev pri kontrole hornich rohu o jeden stupen slabsi,
         * tj. uz je to jako Warning
         * @see #TOLERANCE_ROZDILU_BAREV_ROHY_ERROR
         */
        public static final float TOLERANCE_ROZDILU_BAREV_ROHY_WARNING = (float) 40 / 256;
        /** Tolerance rozdilu barev.
         * Rozmezi (v pomeru z max sytosti a jasu) v jakem odchylka povazuju za jeste tu samou barvu */
        public static final float TOLERANCE_ROZDILU_BAREV = (float) 0.08;
        /** Tolerance rozdilu barev u dolniho okraje fotografie.
         * Tato se obvykle musi od tolerance rozdilu barev lisit.
         */
        public static final float TOLERANCE_ROZDILU_BAREV_DOLE = (float) 0.03;
        /** Pri jakem rozdilu barev se povazuje pixel za hranu
         * vztazeno vuci prumerne barve. Zadava se v pomeru
         * vuci TOLERANCE_ROZDILU_BAREV
         */
        public static final double TOLERANCE_ROZDILU_PRECHOD = (0.60);
        /** kolik radek zpet se pouziva pro vypocet prumerne barvy
         */
        public static final int ZPET_RADEK_PRO_PRUM_BARVU = (10);

        /** Sirka krajnich sloupcu, ktere se kontroluji,
         * zadava se v pomeru k sirce fotografie.
         */
        public static final double KRAJNI_SLOUPCE_SIRKA = (0.10);
        /** Vyska krajnich sloupcu, ktere se kontroluji,
         * zadava se v pomeru k vysce fotografie.
         */
        public static final double KRAJNI_SLOUPCE_VYSKA = (0.50);

        /** Kolik % vyplnenych pixelu musi tento sloupec obsahovat, aby se nejednalo o chybu (error) */
        public static final double KRAJNI_SLOUPCE_VYPLNENO_ERROR = (0.45);
        /** Kolik % vyplnenych pixelu musi tento sloupec obsahovat, aby se nejednalo o chybu (warning) */
        public static final double KRAJNI_SLOUPCE_VYPLNENO_WARNING = (0.60);

        /** Sirka prostredniho sloupce, ktery se kontroluje,
         * zadava se v pomeru k sirce fotografie.
         */
        public static final double PROSTREDNI_SLOUPEC_SIRKA = (0.40);
        /** Vyska prostredniho sloupce, ktery se kontroluje,
         * zadava se v pomeru k vysce fotografie.
         */
        public static final double PROSTREDNI_SLOUPEC_VYSKA = (0.60);

        /** Kolik % muze obsahovat vyplnenych pixelu jeste v tomto sloupci, aby se nejednalo o chybu (error) */
        public static final double PROSTREDNI_SLOUPEC_VYPLNENO_ERROR = (0.20);
        /** Kolik % muze obsahovat vyplnenych pixelu jeste v tomto sloupci, aby se nejednalo o chybu (warning) */
        public static final double PROSTREDNI_SLOUPEC_VYPLNENO_WARNING = (0.15);

        /** Minimalni prumerna svetlost pozadi (error) => menší je chyba */
        public static final float MINIMALNI_SVETLOST_POZADI_ERROR = 0.37109375f;
        /** Minimalni prumerna svetlost pozadi (warning) */
        public static final float MINIMALNI_SVETLOST_POZADI_WARNING = 0.5078125f;

        /**
         * These are markers in the fill map. Every check counts any value other than
         * VYPLN_JESTE_NEVYPLNENO as background, so the kinds are not told apart there.
         */
        public static final byte VYPLN_JESTE_NEVYPLNENO = 0;
        public static final byte VYPLN_LEVY_HORNI = 1;
        public static final byte VYPLN_PRAVY_HORNI = 2;
        public static final byte VYPLN_PRESKOCENO = 3;
	
        private void debugHSBColor(String nadpis, float[] hsb)
        {
            if (DEBUG)
            {
                System.out.println(nadpis+": "+new Color(Color.HSBtoRGB(hsb[0], hsb[1], hsb[2])));
            }
        }

        /**
         * The steps are: shrink, blur, convert to HSB, take the top band as the background colour,
         * check the top corners, flood-fill the background, then check the fill map and the
         * background brightness. The fill must run before any check that reads vyplnenoPixels.
         */
        @Override
        public JisPhotoCheckResult checkJisPhoto(BufferedImage img, ResourceInfo resourceInfo)
        {
            // zmensi obrazek, aby se hledalo rychleji
            int width = img.getWidth();
            int height = img.getHeight();
            BufferedImage image = img;
            JisPhotoCheckResult result = null;

            if (width > POUZITA_SIRKA)
            {
                // The edge trim is taken from the original size. A 600 x 800 image loses 9 columns
                // and 12 rows on each side, and the remaining 582 x 776 is scaled to 100 x 133.
                // Images up to 100 pixels wide are neither trimmed nor scaled.
                int srcOkrajXOriznoutPixelu = (int) Math.round(IGNOROVAT_PIXELU_NA_OKRAJI * width);
                int srcOkrajYOriznoutPixelu = (int) Math.round(IGNOROVAT_PIXELU_NA_OKRAJI * height);

                // pri zmensovani se pocitaji kraje, chceme aby byl vysledek se zmensenym
                // originalem s odecenim okraje
                height = (int) (height * ((double)POUZITA_SIRKA/width));
                width = POUZITA_SIRKA;
                // TYPE_INT_RGB drops any alpha channel.
                image = new BufferedImage(width,height,BufferedImage.TYPE_INT_RGB);
                Graphics2D g = (Graphics2D)image.getGraphics();
                g.setRenderingHint(RenderingHints.KEY_INTERPOLATION,RenderingHints.VALUE_INTERPOLATION_BICUBIC);
                g.setRenderingHint(RenderingHints.KEY_RENDERING,RenderingHints.VALUE_RENDER_QUALITY);
                g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
                g.drawImage(img, 0, 0, width, height, srcOkrajXOriznoutPixelu, srcOkrajYOriznoutPixelu,
                            img.getWidth()-srcOkrajXOriznoutPixelu, img.getHeight() - srcOkrajYOriznoutPixelu, null);
            }

            // vyhladime obrazek
            BufferedImage rozmazany = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
            Graphics2D graphics = (Graphics2D)rozmazany.getGraphics();
            BufferedImageOp gausHi = new GaussianFilter(GAUSS_RADIUS);
            // Blurring first softens noise, so single stray pixels weigh less in the colour
            // comparisons and the fill.
            graphics.drawImage(image, gausHi, 0, 0);
            image = rozmazany;
	
            // Pixels are row-major, so pixel (x, y) is at index y * width + x in this array and in
            // every array derived from it.
            int[] imagePixels = getImagePixels(image);

            // prevedeme RGB na HSB formu barvy
            float[][] imageHSBPixels = new float[imagePixels.length][3];
            for (int i=0; i < imagePixels.length; i++)
            {
                int pix = imagePixels[i];
                // Alpha bits are ignored, and each HSB component lands in [0, 1].
                Color.RGBtoHSB((pix >> 16) & 0xff, (pix >> 8) & 0xff, pix & 0xff, imageHSBPixels[i]);
            }

            // vyplnime si plochu, ktera je "ok"
            byte[] vyplnenoPixels = new byte[imageHSBPixels.length];

            // chceme zjistit prumernou barvu pozadi
            HSBPrumer horniRadkyPrumer = new HSBPrumer();
            
            int celkemR = 0, celkemG = 0, celkemB=0;
            // For height 133 this is 4 rows, or 400 pixels. Below 29 rows it is 0: the band
            // averages come out black and the top-row check sees an empty area.
            int kolikPrvnichRadek = (int) (KOLIK_PRVNICH_RADEK*height);
            int prvnichParRadek = width*kolikPrvnichRadek;

            if (prvnichParRadek > imageHSBPixels.length)
            {
                // jak je prvnich par radek vyssi nez cela fotografie tak muze byt
                // jen nejaka chyba ve fotografii zpusobena napr. tim, ze objekt
                // fotografie zabira celou plochu, je ohranicen jen cernou barvou nebo neco podobneho..
                return new JisPhotoCheckResult(resourceInfo.getFormattedString("jis.checker.pozadi.chybna.fotografie",String.valueOf(kolikPrvnichRadek)));
            }

            for (int i=0; i < prvnichParRadek; i++)
            {
                int pixx = imagePixels[i];
                celkemB += (pixx & 0xff);
                celkemG += ((pixx >> 8) & 0xff);
                celkemR += ((pixx >> 16) & 0xff);

                horniRadkyPrumer.addColor(imageHSBPixels[i]);
            }
		
            Color rgbC = new Color((int) ((double)celkemR/prvnichParRadek),(int) ((double)celkemG/prvnichParRadek),(int) ((double)celkemB/prvnichParRadek));
            float[] prumernaBarvaDleRGB = new float[3];
            Color.RGBtoHSB(rgbC.getRed(), rgbC.getGreen(), rgbC.getBlue(), prumernaBarvaDleRGB);
		
            // prumerna barva hornich radek
            float[] prumernaBarva = horniRadkyPrumer.getPrumerHSB();

            // kontrola rohu
            JisPhotoCheckResult err = kontrolaHornichRohu(prumernaBarva, imageHSBPixels, width, height, kolikPrvnichRadek, resourceInfo);
            // Level 2 ends the check at once. The first level 1 result is kept and returned at the
            // end unless a later check yields level 2, so the order of the checks decides which
            // message the user sees.
            if (err.getLevel() == JisPhotoCheckResult.LEVEL_ERROR)
            {
                return err;
            }
            else if (err.getLevel() == JisPhotoCheckResult.LEVEL_WARNING && result == null)
            {
                result = err;
            }

            // vyplni cast pozadi, ktera navazuje na horni radky
            myFill(VYPLN_LEVY_HORNI, prumernaBarva, imageHSBPixels, vyplnenoPixels, width, height, kolikPrvnichRadek, image);

            // kontrola horni radky
            err = kontrolaHornichRadek(vyplnenoPixels, width, height, kolikPrvnichRadek, resourceInfo);
            if (err.getLevel() == JisPhotoCheckResult.LEVEL_ERROR)
            {
                return err;
            }
            else if (err.getLevel() == JisPhotoCheckResult.LEVEL_WARNING && result == null)
            {
                result = err;
            }

            // kontrola krajnich sloupcu
            err = kontrolaKrajnichSloupcu(vyplnenoPixels, width, height, resourceInfo);
            if (err.getLevel() == JisPhotoCheckResult.LEVEL_ERROR)
            {
                return err;
            }
            else if (err.getLevel() == JisPhotoCheckResult.LEVEL_WARNING && result == null)
            {
                result = err;
            }

            // kontroluj prostredni sloupec
            err = kontrolaProstrednihoSloupce(vyplnenoPixels, width, height, resourceInfo);
            if (err.getLevel() == JisPhotoCheckResult.LEVEL_ERROR)
            {
                return err;
            }
            else if (err.getLevel() == JisPhotoCheckResult.LEVEL_WARNING && result == null)
            {
                result = err;
            }

            // kontrola svetlosti plochy
            err = kontrolaSvetlostiPozadi(imageHSBPixels, vyplnenoPixels, width, height, resourceInfo);
            if (err.getLevel() == JisPhotoCheckResult.LEVEL_ERROR)
            {
                return err;
            }
            else if (err.getLevel() == JisPhotoCheckResult.LEVEL_WARNING && result == null)
            {
                result = err;
            }


            if (result == null) result = JisPhotoCheckResult.RESULT_OK;
            return result;
        }

        private JisPhotoCheckResult kontrolaSvetlostiPozadi(float[][] imageHSBPixels, byte[] vyplnenoPixels,
                                                            int width, int height, ResourceInfo resourceInfo)
        {
            int length = imageHSBPixels.length;
            float svetlostCelkova = 0;
            int pocet = 0;
            for (int i=0; i < length; i++)
            {
                if (vyplnenoPixels[i] != VYPLN_JESTE_NEVYPLNENO)
                {
                    float[] pix = imageHSBPixels[i];
                    svetlostCelkova += pix[2];
                    pocet++;
                }
            }

            // With no filled pixel the mean stays 0, and the result is an error.
            if (pocet != 0) svetlostCelkova /= pocet;

            if (svetlostCelkova < MINIMALNI_SVETLOST_POZADI_ERROR)
            {
                return new JisPhotoCheckResult(resourceInfo.getString("jis.checker.pozadi.CHYBA_INFO_POZADI")
                        +" "+resourceInfo.getString("jis.checker.pozadi.CHYBA_SVETLOST")+
                        (DEBUG?(" HODNOTA: "+svetlostCelkova+", WARNING: "+ MINIMALNI_SVETLOST_POZADI_WARNING+", ERROR: "+ MINIMALNI_SVETLOST_POZADI_ERROR):(""))
                );
            }
            else if (svetlostCelkova < MINIMALNI_SVETLOST_POZADI_WARNING)
            {
                return new JisPhotoCheckResult(JisPhotoCheckResult.LEVEL_WARNING,
                   resourceInfo.getString("jis.checker.pozadi.CHYBA_INFO_POZADI")
                        +" "+resourceInfo.getString("jis.checker.pozadi.CHYBA_SVETLOST")+
                        (DEBUG?(" HODNOTA: "+svetlostCelkova+", WARNING: "+ MINIMALNI_SVETLOST_POZADI_WARNING+", ERROR: "+ MINIMALNI_SVETLOST_POZADI_ERROR):(""))
                );
            }
            return JisPhotoCheckResult.RESULT_OK;
        }

        private JisPhotoCheckResult kontrolaHornichRadek(byte[] vyplnenoPixels, int width, int height, int kolikPrvnichRadek, ResourceInfo resourceInfo)
        {
            //kontrola horni radky
            double vyplnenoNahore = vratPocetVyplnenychPixelu(vyplnenoPixels, new Rectangle(0, 0,
                                    width, kolikPrvnichRadek), width);
            // This is the share of background in the top band, from 0 to 1. An empty band gives
            // 0/0 = NaN, which fails both comparisons and so passes as OK.
            if ( vyplnenoNahore < KOLIK_PIXELU_NAHORE_VYPLNENO_ERROR)
            {
                 return new JisPhotoCheckResult(resourceInfo.getString("jis.checker.pozadi.CHYBA_INFO_POZADI") +" "+
                        resourceInfo.getString("jis.checker.pozadi.CHYBA_INFO_NAHORE_HLAVA") +
                        (DEBUG?(" HODNOTA: "+vyplnenoNahore+", WARNING: "+KOLIK_PIXELU_NAHORE_VYPLNENO_WARNING+", ERROR: "+KOLIK_PIXELU_NAHORE_VYPLNENO_ERROR):("")));
            }
            else if (vyplnenoNahore < KOLIK_PIXELU_NAHORE_VYPLNENO_WARNING)
            {
                return new JisPhotoCheckResult(JisPhotoCheckResult.LEVEL_WARNING,
                        resourceInfo.getString("jis.checker.pozadi.CHYBA_INFO_POZADI") +" "+
                        resourceInfo.getString("jis.checker.pozadi.CHYBA_INFO_NAHORE_HLAVA") +
                        (DEBUG?(" HODNOTA: "+vyplnenoNahore+", WARNING: "+KOLIK_PIXELU_NAHORE_VYPLNENO_WARNING+", ERROR: "+KOLIK_PIXELU_NAHORE_VYPLNENO_ERROR):(""))
                );
            }
        
            return JisPhotoCheckResult.RESULT_OK;
        }

        private JisPhotoCheckResult kontrolaKrajnichSloupcu(byte[] vyplnenoPixels, int width, int height, ResourceInfo resourceInfo)
        {
            //kontrola levy sloupec
            int sloupceSirka = (int) (KRAJNI_SLOUPCE_SIRKA * width);
            int sloupceVyska = (int) (KRAJNI_SLOUPCE_VYSKA * height);

            double vyplnenoVlevo = vratPocetVyplnenychPixelu(vyplnenoPixels,
                                            new Rectangle(0, 0, sloupceSirka, sloupceVyska), width);

            // The left strip returns before the right one is looked at.
            if (vyplnenoVlevo < KRAJNI_SLOUPCE_VYPLNENO_ERROR)
            {
                 return new JisPhotoCheckResult(resourceInfo.getString("jis.checker.pozadi.CHYBA_INFO_POZADI")+" "+
                        resourceInfo.getString("jis.checker.pozadi.CHYBA_INFO_LEVY_SLOUPEC") +
                        (DEBUG?(" HODNOTA: "+vyplnenoVlevo+", WARNING: "+KRAJNI_SLOUPCE_VYPLNENO_WARNING+", ERROR: "+KRAJNI_SLOUPCE_VYPLNENO_ERROR):("")));
            }
            else if (vyplnenoVlevo < KRAJNI_SLOUPCE_VYPLNENO_WARNING)
            {
                return new JisPhotoCheckResult(JisPhotoCheckResult.LEVEL_WARNING,
                        resourceInfo.getString("jis.checker.pozadi.CHYBA_INFO_POZADI")+" "+
                        resourceInfo.getString("jis.checker.pozadi.CHYBA_INFO_LEVY_SLOUPEC")+
                        (DEBUG?(" HODNOTA: "+vyplnenoVlevo+", WARNING: "+KRAJNI_SLOUPCE_VYPLNENO_WARNING+", ERROR: "+KRAJNI_SLOUPCE_VYPLNENO_ERROR):(""))
                );
            }

            //kontrola prava hrana
            double vyplnenoVpravo = vratPocetVyplnenychPixelu(vyplnenoPixels,
                                            new Rectangle(width - sloupceSirka, 0, sloupceSirka, sloupceVyska), width);

            if (vyplnenoVpravo < KRAJNI_SLOUPCE_VYPLNENO_ERROR)
            {
                 return new JisPhotoCheckResult(resourceInfo.getString("jis.checker.pozadi.CHYBA_INFO_POZADI")+" "+
                        resourceInfo.getString("jis.checker.pozadi.CHYBA_INFO_PRAVY_SLOUPEC") +
                        (DEBUG?(" HODNOTA: "+vyplnenoVpravo+", WARNING: "+KRAJNI_SLOUPCE_VYPLNENO_WARNING+", ERROR: "+KRAJNI_SLOUPCE_VYPLNENO_ERROR):("")));
            }
            else if (vyplnenoVpravo < KRAJNI_SLOUPCE_VYPLNENO_WARNING)
            {
                return new JisPhotoCheckResult(JisPhotoCheckResult.LEVEL_WARNING,
                        resourceInfo.getString("jis.checker.pozadi.CHYBA_INFO_POZADI")+" "+
                        resourceInfo.getString("jis.checker.pozadi.CHYBA_INFO_PRAVY_SLOUPEC") +
                        (DEBUG?(" HODNOTA: "+vyplnenoVpravo+", WARNING: "+KRAJNI_SLOUPCE_VYPLNENO_WARNING+", ERROR: "+KRAJNI_SLOUPCE_VYPLNENO_ERROR):(""))
                );
            }
        
            return JisPhotoCheckResult.RESULT_OK;
        }

        private JisPhotoCheckResult kontrolaProstrednihoSloupce(byte[] vyplnenoPixels, int width, int height, ResourceInfo resourceInfo)
        {
            int sloupecSirka = (int) (PROSTREDNI_SLOUPEC_SIRKA * width);
            int sloupecVyska = (int) (PROSTREDNI_SLOUPEC_VYSKA * height);

            // For a 100 x 133 image the rectangle covers x 30 to 69 and y 54 to 132, the bottom
            // centre. Too much background there is the fault, so the comparisons use greater-than.
            double vyplnenoUprostred = vratPocetVyplnenychPixelu(vyplnenoPixels,
                                        new Rectangle((width-sloupecSirka)/2, height - sloupecVyska, sloupecSirka, sloupecVyska), width);
            if ( vyplnenoUprostred > PROSTREDNI_SLOUPEC_VYPLNENO_ERROR)
            {
                 return new JisPhotoCheckResult(resourceInfo.getString("jis.checker.pozadi.CHYBA_INFO_POZADI")+" "+
                        resourceInfo.getString("jis.checker.pozadi.CHYBA_INFO_PROSTREDNI_SLOUPEC") +
                        (DEBUG?(" HODNOTA: "+vyplnenoUprostred+", WARNING: "+PROSTREDNI_SLOUPEC_VYPLNENO_WARNING+", ERROR: "+PROSTREDNI_SLOUPEC_VYPLNENO_ERROR):("")));
            }
            else if (vyplnenoUprostred > PROSTREDNI_SLOUPEC_VYPLNENO_WARNING )
            {
                return new JisPhotoCheckResult(JisPhotoCheckResult.LEVEL_WARNING,
                    resourceInfo.getString("jis.checker.pozadi.CHYBA_INFO_POZADI")+" "+
                    resourceInfo.getString("jis.checker.pozadi.CHYBA_INFO_PROSTREDNI_SLOUPEC") +
                        (DEBUG?(" HODNOTA: "+vyplnenoUprostred+", WARNING: "+PROSTREDNI_SLOUPEC_VYPLNENO_WARNING+", ERROR: "+PROSTREDNI_SLOUPEC_VYPLNENO_ERROR):(""))
                );
            }

            return JisPhotoCheckResult.RESULT_OK;
        }

        /** jaky je pomer vyplnenych pixelu v zadanem obdelniku */
        private double vratPocetVyplnenychPixelu(byte[] vyplnenoPixels, Rectangle obdelnik, int width)
        {
            int pocet = 0;
            for (int x=obdelnik.x; x < obdelnik.x+obdelnik.width; x++)
            {
                for (int y=obdelnik.y; y < obdelnik.y+obdelnik.height; y++)
                {
                    if (vyplnenoPixels[x+y*width]!= VYPLN_JESTE_NEVYPLNENO)
                        pocet++;
                }
            }
            // The rectangle must lie inside the image. A zero-area rectangle gives NaN.
            int celk = obdelnik.width * obdelnik.height;
            return ((double)pocet/(double)celk);
        }

        /** kontrola horniho levyho a pravyho rohu
         * @param prumernaBarva barva
         * @param imageHSBPixels barvy jednotlivych pixelu
         * @param width sirka
         * @param height vyska
         * @param kolikPrvnichRadek kolik je hornich radek
         * @param resourceInfo resource info
         */
        private JisPhotoCheckResult kontrolaHornichRohu(float[] prumernaBarva, float[][] imageHSBPixels, int width, int height, int kolikPrvnichRadek,
                ResourceInfo resourceInfo)
        {
            //kontrola horniho levyho rohu
            HSBPrumer prumer = new HSBPrumer();
            // The left corner is the left quarter of the top band, 25 columns for width 100, and
            // it is compared with the mean of the whole band.
            for (int y=0; y < kolikPrvnichRadek; y++)
            {
                for (int x=0; x < width/4; x++)
                {
                    prumer.addColor(imageHSBPixels[y * width + x]);
                }
            }

            float[] prumerRoh = prumer.getPrumerHSB();
            float rozdil = rozdilBarevFloat(prumerRoh, prumernaBarva);

            // The left corner returns before the right corner is looked at.
            if (rozdil > TOLERANCE_ROZDILU_BAREV_ROHY_ERROR)
            {
                 return new JisPhotoCheckResult(resourceInfo.getString("jis.checker.pozadi.CHYBA_INFO_POZADI")+" "+
                        resourceInfo.getString("jis.checker.pozadi.CHYBA_INFO_LEVY_HORNI_ROH") +
                        ((DEBUG?(""+rozdil):("")))
                );
            }
            else if (rozdil > TOLERANCE_ROZDILU_BAREV_ROHY_WARNING)
            {
                return new JisPhotoCheckResult(JisPhotoCheckResult.LEVEL_WARNING,
                    resourceInfo.getString("jis.checker.pozadi.CHYBA_INFO_POZADI")+" "+
                    resourceInfo.getString("jis.checker.pozadi.CHYBA_INFO_LEVY_HORNI_ROH") +
                        ((DEBUG?(""+rozdil):(""))));
            }

            // vypocitej prumer z praveho horniho rohu
            prumer = new HSBPrumer();
            for (int y=0; y < kolikPrvnichRadek; y++)
            {
                // The right quarter starts at (width * 3) / 4, which is column 75 for width 100.
                for (int x=(width * 3)/4; x < width; x++)
                {
                    prumer.addColor(imageHSBPixels[y * width + x]);
                }
            }

            prumerRoh = prumer.getPrumerHSB();
            rozdil = rozdilBarevFloat(prumerRoh, prumernaBarva);

            if (rozdil > TOLERANCE_ROZDILU_BAREV_ROHY_ERROR)
            {
                 return new JisPhotoCheckResult(resourceInfo.getString("jis.checker.pozadi.CHYBA_INFO_POZADI")+" "+
                        resourceInfo.getString("jis.checker.pozadi.CHYBA_INFO_PRAVY_HORNI_ROH") +
                        ((DEBUG?(""+rozdil):(""))));
            }
            if (rozdil > TOLERANCE_ROZDILU_BAREV_ROHY_WARNING)
            {
                return new JisPhotoCheckResult(JisPhotoCheckResult.LEVEL_WARNING,
                        resourceInfo.getString("jis.checker.pozadi.CHYBA_INFO_POZADI")+" "+
                        resourceInfo.getString("jis.checker.pozadi.CHYBA_INFO_PRAVY_HORNI_ROH") +
                        ((DEBUG?(""+rozdil):(""))));
            }
            return JisPhotoCheckResult.RESULT_OK;
        }

        /** myFill rozlije barvu vyplnovatBarvou po hranicich plochy, ktere jsou
         * barvy dle algoritmu podobne barve prumernaBarva
         * @param vyplnovatBarvou barva, kterou se vybarvuje, jen muze obsahovat hodnoty VYPLN_XXX
         * @param prumernaBarva barva (HSB)
         * @param imageHSBPixels vsechny pixely obrazku v HSB barve
         * @param vyplnenoPixels vsechny pixely dobarveneho obrazku, na kterem se dle tohoto obrazku kresli
         * @param width sirka obrazku
         * @param height vyska obrazku
         * @param kolikPrvnichRadek kolik je hornich radek
         * @param image obrazek (jen kvuli debugu)
         */
        private void myFill(byte vyplnovatBarvou, float[] prumernaBarva, float[][] imageHSBPixels,
                    byte[] vyplnenoPixels, int width, int height, int kolikPrvnichRadek, BufferedImage image)
        {
            // Java zero-fills these arrays, and the zero triple is read as "not set" further down.
            float[][][] prumernaBarvaRadku = new float[height][2][3];

            // horni radky maji prumernou barvu pozadi
            for (int y=0; y < kolikPrvnichRadek; y++)
            {
                // All top rows share the same array. Nothing writes into it, and rows below are
                // replaced rather than modified.
                prumernaBarvaRadku[y][0] = prumernaBarva;
                prumernaBarvaRadku[y][1] = prumernaBarva;
            }

            HSBPrumer[] prumery = new HSBPrumer[2];
            for (int y=0; y < height; y++)
            {
                // leva a prava polovina radky maji kazda svuj prumer z predchozich radek
                prumery[0] = new HSBPrumer();
                prumery[1] = new HSBPrumer();
                for (int cast = 0; cast < 2; cast++)
                {
                    // The reference colour of each half is the mean of that half's values over the
                    // previous ZPET_RADEK_PRO_PRUM_BARVU rows. Rows above the image count as
                    // prumernaBarva, so at y = 3 the window is seven copies of prumernaBarva plus
                    // rows 0 to 2.
                    for (int i=y-ZPET_RADEK_PRO_PRUM_BARVU; i < y; i++)
                    {
                        float[] pix = (i < 0)?prumernaBarva:prumernaBarvaRadku[i][cast];
                        prumery[cast].addColor(pix);
                    }
                }

                float[][] prumernaBarvaKraj =
                {
                    prumery[0].getPrumerHSB(),
                    prumery[1].getPrumerHSB(),
                };


                // tolerance je zavisla na tom, jak vysoko jdeme. Postupne klesa z max na minimum
                // K = (T2 - T1)/(P2 - P1)
                // X = K * Y - K*P1 + T1
                float aktualniTolerance;
				
                // The tolerance stays at TOLERANCE_ROZDILU_BAREV down to 60 % of the height. It
                // then falls linearly and reaches TOLERANCE_ROZDILU_BAREV_DOLE at y = height. With
                // height 133 and y = 120 it is 0.08 - 0.05 * (120 - 79.8) / 53.2, about 0.042.
                double procentoVysky = (double)y/height;
                // do 60 % vysky plati maximalni tolerance
                if (procentoVysky <= 0.60)
                {
                
                    aktualniTolerance = TOLERANCE_ROZDILU_BAREV;
                }
                else
                {
                    // X = (T2 - T1)/(P2 - P1 ) * Y - (T2-T1)/(P2-P1)*P1 + T1			
                    double t2t1 = TOLERANCE_ROZDILU_BAREV_DOLE - TOLERANCE_ROZDILU_BAREV;
                    double h2h1 = 0.40 *height;
                    double lomeno = t2t1 / h2h1;                    
                    aktualniTolerance = (float) (lomeno * y - lomeno * 0.60 * height + TOLERANCE_ROZDILU_BAREV);
                }

                // prumery barev pixelu vyplnenych na aktualni radce
                prumery[0] = new HSBPrumer();
                prumery[1] = new HSBPrumer();
                // radek se prochazi zleva doprava a pak zpet doleva
                for (int x=0, xIncr=1; x >= 0; x += xIncr)
                {
                    // The left half is compared with the left reference and the right half with
                    // the right one. With an odd width the middle column belongs to the right
                    // half.
                    int cast = (x<width/2)?0:1;
                    float[] pix = imageHSBPixels[y * width + x];
																								
                    // zkontroluj vsechny pixely nad tim jestli tam neco je
                    // musi projit vsechny, protoze radek vypada nekdy takto:
                    // MMMMKKKKKKAAAAAAAAAA, kde K=vyplnueny, M je nevyplnene a A taky
                    // takze kdyz nebude vsechny prochazet, tak se A nevyplni
                    for (int xPlus=-1; xPlus <= 1; xPlus = (xPlus == -1)?1:xPlus+1)
                    {
                        for (int yMinus=0; yMinus <= 1; yMinus++)
                        {
                            if ( // pokud jeste neni vyplneno
                                vyplnenoPixels[y * width + x] == VYPLN_JESTE_NEVYPLNENO
                                &&
                                ( // pokud jsem v hornich radkach
                                    y <= kolikPrvnichRadek || 
                                    (
                                        // nebo pokud nejsou prekroceny meze
                                        y - yMinus > 0 && x + xPlus >= 0 && x + xPlus < width &&
                                        // a horni pixel je uz obarven
                                        vyplnenoPixels[(y - yMinus) * width + x + xPlus] != VYPLN_JESTE_NEVYPLNENO
                                    )
                                )
                            )
                            {
                                // A diagonal neighbour from the row above gets twice the row
                                // tolerance. In rows up to and including kolikPrvnichRadek the
                                // neighbour test is skipped, so the yMinus 1 pass admits any pixel
                                // within twice the tolerance of its half's reference.
                                if (rozdilBarevFloat(pix, prumernaBarvaKraj[cast]) < aktualniTolerance *
                                        (    yMinus+1
                                        )
                                    ||
                                    // nebo je barva blizka prumerne barve pozadi
                                    rozdilBarevFloat(pix, prumernaBarva) < TOLERANCE_ROZDILU_BAREV
                                )
                                {
                                    vyplnenoPixels[y * width + x] = vyplnovatBarvou;
							
                                    // This is the running mean of the pixels filled in this half
                                    // of the row, which becomes the row's reference for the rows
                                    // below.
                                    prumery[cast].addColor(pix);
                                    if (y > kolikPrvnichRadek)
                                    {
                                        int actX = x+xPlus;
                                        int actY = y-yMinus;
                                        while (actX != x || actY != y)
                                        {
                                            // oznacime vsechny pixely, ktere jsme preskocili
                                            // pri zpetnem navratu, pokud tam nebyly jeste jine
                                            // body.
                                            if (vyplnenoPixels[actX + actY * width] == VYPLN_JESTE_NEVYPLNENO)
                                                vyplnenoPixels[actX + actY * width] = VYPLN_PRESKOCENO;
									
                                            if (actX < x) actX++;
                                            else if (actX > x) actX--;
										
                                            if (actY < y) actY++;
                                            else if (actY > y) actY--;
                                        }
                                    }
                                    // This leaves only the yMinus loop. The remaining xPlus pass
                                    // sees the pixel as already filled and does nothing.
                                    break;
                                }
                            }
                        }
                    }
                    if (xIncr == 1 && x >= width - 1)
                        xIncr = -1;
                }

                for (int cast=0; cast < 2; cast++)
                {
                    // radky pod hornimi radky jeste nemaji prumernou barvu
                    if (prumernaBarvaRadku[y][cast][0] == 0 && prumernaBarvaRadku[y][cast][1] == 0 && prumernaBarvaRadku[y][cast][2] == 0)
                    {
                        prumernaBarvaRadku[y][cast] = prumery[cast].getPrumerHSB();
                    }
                }
            }
		
            if (DEBUG && testInputFile != null)
            {
                // zbarvit vyplnene
                BufferedImage imageTmp = new BufferedImage(width, height+16, image.getType());
                // The image is copied unscaled below a 16-pixel strip, so the red fill map is
                // drawn 16 rows lower.
                imageTmp.getGraphics().drawImage(image, 0, 16, width, height+16, 0, 0, width, height, null);

                int prum = Color.HSBtoRGB(prumernaBarva[0], prumernaBarva[1], prumernaBarva[2]);
                for(int x=0; x < width; x++)
                {
                    // The first 10 rows of the strip show the mean background colour.
                    for(int y=0; y < 10; y++)
                    {
                        imageTmp.setRGB(x, y, prum);
                    }
                }


                int rgb = Color.RED.getRGB();
                for(int x=0; x < width; x++)
                {
                    for(int y=0; y < height; y++)
                    {
                        if (vyplnenoPixels[x + y * width] != VYPLN_JESTE_NEVYPLNENO)
                        {
                            imageTmp.setRGB(x, y+16, rgb);
                        }
                    }
                }
                try {
                    // The last three characters of the input name are replaced, so foto.jpg gives
                    // POZ-foto.png next to the input file.
                    File dest = new File(testInputFile.getParentFile(), "POZ-" + testInputFile.getName().substring(0,testInputFile.getName().length()-3)+"png");
                    ImageIO.write(imageTmp, "PNG", dest);
                } catch( IOException e)
                {

                }
            }
        }

        // vzdalenost dvou HSB barev v kuzelu HSB
        public static float rozdilBarevFloat(float[] c1, float[] c2){
            // Hue becomes an angle, S times B the radius and B the height, so colours are points
            // in a cone of radius 1 and height 1. The result ranges from 0 to 2. White against
            // black gives 1, and pure red (h 0) against pure cyan (h 0.5) gives 2. Hue has no
            // effect when saturation or brightness is 0.
            double uhel1 = c1[0] * 2 * Math.PI;
            double uhel2 = c2[0] * 2 * Math.PI;

            double x1 = Math.cos(uhel1) * c1[1]*c1[2];
            double y1 = Math.sin(uhel1) * c1[1]*c1[2];
            double z1 = c1[2];

            double x2 = Math.cos(uhel2) * c2[1]*c2[2];
            double y2 = Math.sin(uhel2) * c2[1]*c2[2];
            double z2 = c2[2];

		
            double dx = x1 - x2;
            double dy = y1 - y2;
		
            // vaha slozky jasu
            double zPometi = 1;
            double dz = (z1 - z2) * zPometi;
		
            return (float) Math.sqrt(dx*dx + dy*dy + dz*dz);
        }

        /** pomocna metoda na zjisteni pixelu v obrazku
         * @param image obrazek
         * @return vraci array pixelu ve formatu int v RGB
         */
        public static int[] getImagePixels(BufferedImage image)
        {
            // This returns null when grabbing fails. Otherwise the array holds ints in the default
            // RGB model, row-major with a scan size equal to the width.
            int[] ret = new int[image.getWidth() * image.getHeight()];
            try {
                PixelGrabber pixels = new PixelGrabber(image, 0, 0, image.getWidth(), image.getHeight(),
                    ret, 0, image.getWidth());
                pixels.grabPixels(0);
            }
            catch (Exception e)
            {
                logger.error("Chyba pri zjistovani pixelu obrazku", e);
                ret = null;
            }
		
            return ret;
        }

        /**
         * This is a running mean of HSB colours. An empty instance returns {0, 0, 0}, which reads
         * as black.
         */
        private static class HSBPrumer {
            private double[] act = {0, 0, 0};
            private int count;
		
            public void addColor(float[] hsbColor)
            {
                double hue = hsbColor[0];
                // chceme zkratku, neco je 0.9 a neco 0.1, zkratka je pres 0
                if (hue - act[0] > 0.5) hue -= 1;
                else if ((act[0]-hue) > 0.5) hue += 1;
				
                act[0] = (act[0] * count + hue) / (count+1);
				
                // This keeps the mean hue in [0, 1) after the shift.
                if (act[0] >= 1) act[0] = act[0]-1;
                if (act[0] < 0) act[0] = act[0]+1;
				
                act[1] = (act[1] * count + hsbColor[1]) / (count+1);
                act[2] = (act[2] * count + hsbColor[2]) / (count+1);
                count++;
            }
		
            /**
             * Each call returns a new array, so callers can keep it while the mean goes on
             * changing.
             */
            public float[] getPrumerHSB(){return new float[]{(float) act[0], (float) act[1], (float) act[2]};}
        }

        // kvuli testum
        private File testInputFile;

        public void setTestInputFile(File testInputFile) {
            this.testInputFile = testInputFile;
        }

        public void setDEBUG(boolean DEBUG)
        {
            this.DEBUG = DEBUG;
        }
}
