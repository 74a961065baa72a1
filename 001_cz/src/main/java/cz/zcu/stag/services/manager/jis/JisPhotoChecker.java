package cz.zcu.stag.services.manager.jis;

import cz.zcu.util.resources.ResourceInfo;

import java.awt.image.BufferedImage;

/**
 * Kontrola fotografie pro JIS (prukazove foto): napr. pozadi, rozmery.
 */
public interface JisPhotoChecker {

    /**
     * Zkontroluje fotografii.
     *
     * @param img fotografie
     * @param resourceInfo lokalizace zprav
     * @return vysledek kontroly, nikdy null (v poradku je JisPhotoCheckResult.RESULT_OK)
     */
    JisPhotoCheckResult checkJisPhoto(BufferedImage img, ResourceInfo resourceInfo);
}
