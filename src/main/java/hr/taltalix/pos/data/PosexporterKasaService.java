package hr.taltalix.pos.data;

import java.io.File;

/**
 * Kasa data exported by the back office (posexporter), read from a file.
 */
public interface PosexporterKasaService {

    /**
     * Sets the posexporter file the service reads.
     */
    public void setFile(File file);

    /**
     * Returns the data of the kasa with this sifra from the file, or null.
     */
    public hr.taltalix.pos.data.maticni.Kasa findKasa(String sifra);
}
