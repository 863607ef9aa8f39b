package hr.taltalix.pos.data.persistence;

import hr.taltalix.pos.data.Kasa;
import hr.taltalix.pos.data.MenuArtikal;
import hr.taltalix.pos.data.MenuFunkcija;
import hr.taltalix.pos.data.MenuItem;
import hr.taltalix.pos.data.MenuItemService;
import hr.taltalix.pos.data.MenuSloj;
import hr.taltalix.pos.data.ServiceException;

import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * Implementation of the MenuItemService interface using Hibernate. Values the master data leaves
 * empty keep the defaults of MenuSloj and MenuItem.
 *
 * @see MenuItemService
 */
public class MenuItemServiceImpl extends HibernateDaoSupport implements MenuItemService {

    public MenuSloj createMenuSloj(Kasa kasa, hr.taltalix.pos.data.maticni.MenuSloj s) throws ServiceException {
        MenuSloj sloj = new MenuSloj();
        sloj.setKasaId(kasa.getId());
        sloj.setNaziv(s.getNaziv());
        sloj.setSirina(value(s.getSirina(), sloj.getSirina()));
        sloj.setVisina(value(s.getVisina(), sloj.getVisina()));
        sloj.setRedosljed(value(s.getRedosljed(), sloj.getRedosljed()));
        sloj.setTip(value(s.getTip(), sloj.getTip()));
        sloj.setBgColor(value(s.getBgColor(), sloj.getBgColor()));
        sloj.setFgColor(value(s.getFgColor(), sloj.getFgColor()));
        sloj.setVelicinaFonta(value(s.getVelicinaFonta(), (int) sloj.getVelicinaFonta()));
        sloj.setFontBold(Boolean.TRUE.equals(s.getFontBold()));
        getHibernateTemplate().saveOrUpdate(sloj);
        if (null != s.getMenuArtikli()) {
            for (hr.taltalix.pos.data.maticni.MenuArtikal a : s.getMenuArtikli()) {
                MenuArtikal item = new MenuArtikal();
                item.setArtikalSifra(a.getArtikalSifra());
                item.setParametar(null == a.getParametar() || "".equals(a.getParametar()) ? null
                    : Integer.valueOf(a.getParametar()));
                save(item, sloj, a.getNaziv(), a.getX(), a.getY(), a.getBgColor(), a.getFgColor(),
                    a.getVelicinaFonta(), a.getFontBold(), a.getDuljinaJednogRetka());
            }
        }
        if (null != s.getMenuFunkcija()) {
            for (hr.taltalix.pos.data.maticni.MenuFunkcija f : s.getMenuFunkcija()) {
                MenuFunkcija item = new MenuFunkcija();
                item.setSifra(f.getSifra());
                item.setAkcija(f.getAkcija());
                save(item, sloj, f.getNaziv(), f.getX(), f.getY(), f.getBgColor(), f.getFgColor(),
                    f.getVelicinaFonta(), f.getFontBold(), f.getDuljinaJednogRetka());
            }
        }
        return sloj;
    }

    private void save(MenuItem item, MenuSloj sloj, String naziv, Integer x, Integer y, Integer bgColor,
        Integer fgColor, Integer velicinaFonta, Boolean fontBold, Integer duljinaJednogRetka) {
        item.setMenuSloj(sloj);
        item.setMenuSlojId(sloj.getId());
        item.setMenuNaziv(naziv);
        item.setX(value(x, item.getX()));
        item.setY(value(y, item.getY()));
        item.setBgColor(value(bgColor, item.getBgColor()));
        item.setFgColor(value(fgColor, item.getFgColor()));
        item.setVelicinaFonta(value(velicinaFonta, (int) item.getVelicinaFonta()));
        item.setFontBold(Boolean.TRUE.equals(fontBold));
        item.setDuljinaJednogRetka(value(duljinaJednogRetka, item.getDuljinaJednogRetka()));
        getHibernateTemplate().saveOrUpdate(item);
    }

    private static int value(Integer value, int defaultValue) {
        return null == value ? defaultValue : value;
    }
}
