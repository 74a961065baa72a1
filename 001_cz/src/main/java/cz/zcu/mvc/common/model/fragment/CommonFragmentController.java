package cz.zcu.mvc.common.model.fragment;

import cz.zcu.mvc.spi.FragmentController;

/**
 * Značka pro společné {@link FragmentController}y.
 *
 */
public interface CommonFragmentController extends FragmentController { // marker interface

}
