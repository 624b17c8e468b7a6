package com.alrovel.recyclescale.model.entity;

import com.sollevia.retrofitutilskt.parcelable.BcustomerVO;

/**
 * Answer of the QR code, card, phone and face look-ups: the resident found.
 */
public class AuthBean {
    private BcustomerVO bcustomerVO;

    public BcustomerVO getBcustomerVO() {
        return bcustomerVO;
    }

    public void setBcustomerVO(BcustomerVO bcustomerVO) {
        this.bcustomerVO = bcustomerVO;
    }
}
