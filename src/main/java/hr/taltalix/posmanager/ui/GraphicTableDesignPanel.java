package hr.taltalix.posmanager.ui;

import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;

import hr.taltalix.common.ui.CommitCancelPanel;
import hr.taltalix.common.ui.ImageCache;
import hr.taltalix.common.utilities.UtilitiesGraphics;
import hr.taltalix.common.utilities.UtilitiesSwing;
import hr.taltalix.common.utilities.UtilitiesText;
import hr.taltalix.pos.data.KomponentaStola;
import hr.taltalix.pos.data.KomponentaStolaType;
import hr.taltalix.posmanager.model.GraphicTableProcessor;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.io.File;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;
import java.util.ResourceBundle;

import javax.imageio.ImageIO;
import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.colorchooser.AbstractColorChooserPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class GraphicTableDesignPanel extends CommitCancelPanel
{
    private static final ResourceBundle BUNDLE = UtilitiesText.getResourceBundleForName("Panels");
    private JPanel mainPanel;
    private JPanel layoutPanele;
    private JPanel controlPanel;
    private JPanel buttonsPanel;
    private JTabbedPane tabbedPane;
    private JPanel infoPanel;
    private JButton ureduButton;
    private JButton odustaniButton;

    private JButton tableSmallButton;
    private JButton tableBigButton;
    private JButton tableRoundButton;
    private JButton rotateButton;
    private JButton selectButton;
    private JButton deleteAllButton;
    private JButton deleteButton;
    private JButton upButton;
    private JButton leftButton;
    private JButton downButton;
    private JButton rightButton;
    private JButton customRoundButton;
    private JButton customSquareButton;
    private JButton lineDekorButton;
    private JButton colorButton;
    private JButton moveButton;
    private JButton newLayoutButton;
    private JButton renameLayoutButton;
    private JButton primjeniPromjeneButton;

    private JTextField xTextField;
    private JTextField yTextField;
    private JTextField widthTextField;
    private JTextField heightTextField;
    private JTextField brojStolaTextField;
    private JTextField brojStolicaTextField;

    private JComboBox layoutComboBox;

    private JButton roundDekorButton;
    private JButton squareDekorButton;
    private JButton plantDekorButton;
    private JButton lineDashedDekorButton;

    private JButton gridButton;


    private static final String rotateImage = "images/nove/rotate_32_edit.png";
    private static final String deleteImage = "images/nove/brisanje_24.png";
    private static final String deleteAllImage = "images/nove/clear_24.png";
    private static final String selectImage = "images/nove/select-rectangular-32.png";
    private static final String downImage = "images/nove/arrow_down_24.png";
    private static final String upImage = "images/nove/arrow_up_24.png";
    private static final String leftImage = "images/nove/arrow_left_24.png";
    private static final String rightImage = "images/nove/arrow_right_24.png";
    private static final String tableBigImage = "images/nove/tableBig.png";
    private static final String tableBigDashImage = "images/nove/tableBigDash.png";
    private static final String tableSmallImage = "images/nove/tableSmall.png";
    private static final String tableRoundImage = "images/nove/tableRound.png";
    private static final String tableRoundDashImage = "images/nove/tableRoundDash.png";
    private static final String tableCustomImage = "images/nove/tableBigCustom.png";
    private static final String tableCustomRoundImage = "images/nove/tableRoundCustom.png";
    private static final String newLayoutImage = "images/nove/document_new.png";
    private static final String moveImage = "images/nove/arrow-move-icon_32.png";
    private static final String renameImage = "images/nove/edit.png";
    private static final String lineImage = "images/nove/Editing-Line-icon.png";
    private static final String lineDashImage = "images/nove/Editing-Line-dash2-icon.png";
    private static final String plantImage = "images/nove/plant-icon.png";



    private static final Color backgroundColor = new Color(250, 250, 250);
    private static final Color tableFontColor = Color.BLACK;
    private static final Color selectColor = Color.GRAY;
    private Color fillColor;

    private static final Font tableFont = new Font("Helvetica", Font.BOLD, 14);
    private static final Font chairFont = new Font("Helvetica", Font.BOLD, 9);


    private static final int SMALL_SIZE = 40;
    private static final int BIG_SIZE = 80;
    private static final int MOVE_BY = 5;


    final static float dash1[] = {10.0f};

    private final static Stroke componentStroke = new BasicStroke (2f, BasicStroke.CAP_SQUARE, BasicStroke.JOIN_MITER);
    private final static Stroke lineStroke = new BasicStroke (4f, BasicStroke.CAP_SQUARE, BasicStroke.JOIN_MITER);
    private final static Stroke deleteStroke = new BasicStroke (6f, BasicStroke.CAP_SQUARE, BasicStroke.JOIN_ROUND);

    private final static BasicStroke dashedStroke =
            new BasicStroke(2.0f, BasicStroke.CAP_BUTT,BasicStroke.JOIN_MITER, 10.0f, dash1, 0.0f);

    private Integer selectedTableWidth;
    private Integer selectedTableHeight;

    private Integer customTableWidth;
    private Integer customTableHeight;

    private Integer customOvalTableWidth;
    private Integer customOvalTableHeight;

    private Integer nextTable;

    private int startX;
    private int startY;

    private KomponentaStola selectedComponent;

    private KomponentaStolaType selectedButtonComponentType;

    private List<KomponentaStola> komponenteStola;
    private List<KomponentaStola> komponenteStolaForDelete;

    private DrawPanel drawPanel;
    private JDialog colorDialog;

    private PosmanagerFrame owner;
    private GraphicTableProcessor processor;
    private boolean isFirstPoint;
    private JPopupMenu popupMenu;

    private KomponentaStola komponentaStolaClipboard;
    private boolean copyClipboard;


    private static final String MOVE_XY = "MOVE_XY";
    private static final String MOVE_UP = "MOVE_UP";
    private static final String MOVE_DOWN = "MOVE_DOWN";
    private static final String MOVE_LEFT = "MOVE_LEFT";
    private static final String MOVE_RIGHT = "MOVE_RIGHT";
    private static final String DRAG = "DRAG";

    private ClipboardAction copyItemAction;
    private ClipboardAction pasteColorAction;




    public GraphicTableDesignPanel(PosmanagerFrame owner, GraphicTableProcessor processor)
    {
        $$$setupUI$$$();
        
        fillColor = Color.WHITE;

        customTableWidth = 60;
        customTableHeight = 60;

        customOvalTableWidth = 60;
        customOvalTableHeight = 60;

        nextTable = 1;
        komponenteStola = new LinkedList<KomponentaStola>();
        komponenteStolaForDelete = new LinkedList<KomponentaStola>();
        isFirstPoint = true;
        komponentaStolaClipboard = null;

        copyClipboard = true;

        copyItemAction = new ClipboardAction(BUNDLE.getString("label.kopirajBoju"),
                                             new ImageIcon(ImageCache.getInstance().getImage("images/nove/20/kopirajPostavke.png")))
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                komponentaStolaClipboard = selectedComponent;
                copyClipboard = true;
            }
        };

        pasteColorAction = new ClipboardAction(BUNDLE.getString("label.zalijepiBoju"),
                                               new ImageIcon(ImageCache.getInstance().getImage("images/nove/20/color.png")))
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                if (komponentaStolaClipboard == null || selectedComponent == null)
                    return;

                pasteColor();
            }
        };


        this.owner = owner;
        this.processor = processor;
        komponenteStola = processor.findKomponenteStola();

        initComponents();
        initButtonImageIcons();
        initLayoutComboBox(processor.getLayout());
        initListeners();
        createColorChoser();
        initDrawPanel();
        initNextTable();
        drawAllComponents();
    }

    private void initLayoutComboBox(List<String> layout)
    {
        if (layout.isEmpty())
        {
            layoutComboBox.addItem(BUNDLE.getString("label.default"));
        }
        for(String layoutName : layout)
        {
            layoutComboBox.addItem(layoutName);
        }

        layoutComboBox.addItemListener(new ItemListener()
        {
            public void itemStateChanged(ItemEvent itemEvent)
            {
                drawPanel.createNewImage();
                removeSelectedComponent();
                refreshComponentFields();
                drawAllComponents();
            }
        });
    }

    private void drawAllComponents()
    {
        for(KomponentaStola stola : komponenteStola)
        {
            if (stola.getLayout().equals(getSelectedLayout()))
            {
                createNewPaint(stola);
            }
        }
    }

    private void initComponents()
    {
        brojStolaTextField.setText("0");
        brojStolicaTextField.setText("0");

        xTextField.setText("0");
        yTextField.setText("0");

        widthTextField.setText("0");
        heightTextField.setText("0");

        upButton.setActionCommand(MOVE_UP);
        downButton.setActionCommand(MOVE_DOWN);
        leftButton.setActionCommand(MOVE_LEFT);
        rightButton.setActionCommand(MOVE_RIGHT);

        colorButton.setBackground(Color.WHITE);
        selectButton.setBackground(selectColor);
        selectButton.setSelected(true);
    }

    private void initButtonImageIcons()
    {
        rotateButton.setIcon(UtilitiesGraphics.loadImageIcon(rotateImage));
        selectButton.setIcon(UtilitiesGraphics.loadImageIcon(selectImage));
        deleteButton.setIcon(UtilitiesGraphics.loadImageIcon(deleteImage));
        deleteAllButton.setIcon(UtilitiesGraphics.loadImageIcon(deleteAllImage));

        upButton.setIcon(UtilitiesGraphics.loadImageIcon(upImage));
        downButton.setIcon(UtilitiesGraphics.loadImageIcon(downImage));
        leftButton.setIcon(UtilitiesGraphics.loadImageIcon(leftImage));
        rightButton.setIcon(UtilitiesGraphics.loadImageIcon(rightImage));

        tableSmallButton.setIcon(UtilitiesGraphics.loadImageIcon(tableSmallImage));
        tableBigButton.setIcon(UtilitiesGraphics.loadImageIcon(tableBigImage));
        tableRoundButton.setIcon(UtilitiesGraphics.loadImageIcon(tableRoundImage));
        customSquareButton.setIcon(UtilitiesGraphics.loadImageIcon(tableCustomImage));
        customRoundButton.setIcon(UtilitiesGraphics.loadImageIcon(tableCustomRoundImage));

        newLayoutButton.setIcon(UtilitiesGraphics.loadImageIcon(newLayoutImage));
        moveButton.setIcon(UtilitiesGraphics.loadImageIcon(moveImage));

        lineDekorButton.setIcon(UtilitiesGraphics.loadImageIcon(lineImage));
        lineDashedDekorButton.setIcon(UtilitiesGraphics.loadImageIcon(lineDashImage));
        renameLayoutButton.setIcon(UtilitiesGraphics.loadImageIcon(renameImage));
        roundDekorButton.setIcon(UtilitiesGraphics.loadImageIcon(tableRoundDashImage));
        squareDekorButton.setIcon(UtilitiesGraphics.loadImageIcon(tableBigDashImage));
        plantDekorButton.setIcon(UtilitiesGraphics.loadImageIcon(plantImage));
    }

    private void initNextTable()
    {
        nextTable = 1;
        for (KomponentaStola stola : komponenteStola)
        {
            if (stola.getBrojStola() != null && stola.getBrojStola() >= nextTable)
            {
                nextTable = stola.getBrojStola() + 1;
            }
        }
    }


    private void initDrawPanel()
    {
        drawPanel = new DrawPanel();
        drawPanel.createSelectCursor();

        layoutPanele.add(drawPanel);

        layoutPanele.addMouseListener(new MouseAdapter()
            {
                public void mouseClicked(MouseEvent e)
                {
                    Point point = e.getPoint();
                    int pointX = new Double(point.getX()).intValue();
                    int pointY = new Double(point.getY()).intValue();

                    if (e.getClickCount() == 2)
                    {
                        selectButton.setSelected(true);
                        selectComponent(pointX, pointY);
                        createColorChooserDialog();
                    }

                    if (e.getButton() == MouseEvent.BUTTON3)
                    {
                        getPopupMenu().show(e.getComponent(), e.getX(), e.getY());
                    }

                    if (e.getButton() == MouseEvent.BUTTON1 && isLineSelected() && !selectButton.isSelected() && !moveButton.isSelected())
                    {
                        createLine(pointX, pointY);
                    }

                    if (!selectButton.isSelected() && !moveButton.isSelected())
                    {
                        if (e.getButton() == MouseEvent.BUTTON1 && !isLineSelected())
                        {
                            KomponentaStola stola = createComponent(pointX, pointY);
                            createNewPaint(stola);
                        }
                    }
                    else
                    {
                        selectComponent(pointX, pointY);
                        refreshComponentFields();
                    }
                }

                public void mousePressed(MouseEvent e)
                {
                    if (!isLineSelected() && !deleteButton.isSelected() && moveButton.isSelected())
                    {
                        Point point = e.getPoint();

                        startX = new Double(point.getX()).intValue();
                        startY = new Double(point.getY()).intValue();

                        selectComponent(startX, startY);
                        refreshComponentFields();
                    }
                }

            });

        layoutPanele.addMouseMotionListener(new MouseMotionAdapter()
        {
            public void mouseDragged(MouseEvent e)
            {
                Point point = e.getPoint();
                int pointX = new Double(point.getX()).intValue();
                int pointY = new Double(point.getY()).intValue();

                if (isComponentSelected() && moveButton.isSelected())
                {
                    moveSelectedComponent(DRAG, pointX, pointY);
                }

                if (isComponentSelected() && !moveButton.isSelected() && !selectedComponent.isLine() && !selectedComponent.isPlant())
                {
                    resizeComponent(pointX, pointY);
                    selectButton.setSelected(true);
                    removeButtonBackgrounds();
                }
            }

        });

        layoutPanele.repaint();
    }

    private void createLine(int x, int y)
    {
        drawPanel.createDrawCursor();

        if (isFirstPoint)
        {
            startX = x;
            startY = y;
            isFirstPoint = false;

            drawPoint();
        }
        else
        {
            selectedTableWidth = x;
            selectedTableHeight = y;

            KomponentaStola stola = createComponent(startX, startY);
            createNewPaint(stola);
            isFirstPoint = true;
        }
    }

    private boolean isLineSelected()
    {
        return lineDekorButton.isSelected() || lineDashedDekorButton.isSelected();
    }

    private JDialog createColorChooserDialog()
    {
        if (colorDialog != null)
        {
            colorDialog.setVisible(true);

            return colorDialog;
        }

        colorDialog = new JDialog(owner, BUNDLE.getString("title.odabirBojeStola"), Dialog.ModalityType.APPLICATION_MODAL);
        colorDialog.add(createColorChoser());
        colorDialog.setSize(450, 170);

        UtilitiesSwing.centerOnScreen(colorDialog);
        colorDialog.setVisible(true);

        return colorDialog;
    }

    private AbstractColorChooserPanel createColorChoser()
    {
        final JColorChooser colorChooser = new JColorChooser();


        colorChooser.getSelectionModel().addChangeListener(new ChangeListener()
        {
            public void stateChanged(ChangeEvent event)
            {
                fillColor = colorChooser.getColor();
                colorButton.setBackground(colorChooser.getColor());

                if (isComponentSelected())
                {
                    selectedComponent.setBgColor(fillColor.getRGB());
                    createNewPaint(selectedComponent);
                }

                colorDialog.setVisible(false);
            }
        });

        return colorChooser.getChooserPanels()[0];
    }

    private void initListeners()
    {
        odustaniButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent actionEvent)
            {
                fireCancel();
            }
        });

        ureduButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent actionEvent)
            {
                processor.setKomponenteStola(komponenteStola);
                processor.setKomponenteStolaForDelete(komponenteStolaForDelete);
                
                fireCommit();
            }
        });

        newLayoutButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent actionEvent)
            {
                String layoutName = JOptionPane.showInputDialog(null, BUNDLE.getString("label.nazivSloja"), BUNDLE.getString("title.kreiranjeNovogSloja"), JOptionPane.QUESTION_MESSAGE);

                if (layoutName != null && !layoutName.equals(""))
                {
                    layoutComboBox.addItem(layoutName);
                }
            }
        });

        renameLayoutButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent actionEvent)
            {
                String selectedLayout = getSelectedLayout();
                renameLayout(selectedLayout);
                drawAllComponents();
            }
        });

        tableSmallButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent actionEvent)
            {
                doTableButtonActions(SMALL_SIZE, SMALL_SIZE, KomponentaStolaType.TABLE);

                tableSmallButton.setBackground(selectColor);
            }
        });

        tableBigButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent actionEvent)
            {
                doTableButtonActions(BIG_SIZE, SMALL_SIZE, KomponentaStolaType.TABLE);

                tableBigButton.setBackground(selectColor);
            }
        });


        tableRoundButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent actionEvent)
            {
                doTableButtonActions(60, 60, KomponentaStolaType.TABLE_ROUND);

                tableRoundButton.setBackground(selectColor);
            }
        });

        customSquareButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent actionEvent)
            {
                doTableButtonActions(customTableWidth, customTableHeight, KomponentaStolaType.TABLE_CUSTOM);

                customSquareButton.setBackground(selectColor);
            }
        });

        customRoundButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent actionEvent)
            {
                doTableButtonActions(customOvalTableWidth, customOvalTableHeight, KomponentaStolaType.TABLE_CUSTOM_ROUND);

                customRoundButton.setBackground(selectColor);
            }
        });

        roundDekorButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent actionEvent)
            {
                doTableButtonActions(100, 50, KomponentaStolaType.ROUND);

                roundDekorButton.setBackground(selectColor);
            }
        });

        squareDekorButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent actionEvent)
            {
                doTableButtonActions(100, 50, KomponentaStolaType.SQUARE);

                squareDekorButton.setBackground(selectColor);
            }
        });

        plantDekorButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent actionEvent)
            {
                doTableButtonActions(50, 50, KomponentaStolaType.PLANT);

                plantDekorButton.setBackground(selectColor);
            }
        });


        lineDekorButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent actionEvent)
            {
                doTableButtonActions(60, 60, KomponentaStolaType.LINE);

                lineDekorButton.setBackground(selectColor);
                lineDekorButton.setSelected(true);
                selectButton.setSelected(false);
                moveButton.setSelected(false);
                drawPanel.createDrawCursor();

                if (fillColor.equals(Color.WHITE))
                {
                    fillColor = Color.BLACK;
                }
            }
        });

        lineDashedDekorButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent actionEvent)
            {
                doTableButtonActions(60, 60, KomponentaStolaType.LINE_DASH);

                lineDashedDekorButton.setBackground(selectColor);
                lineDashedDekorButton.setSelected(true);
                selectButton.setSelected(false);
                moveButton.setSelected(false);
                drawPanel.createDrawCursor();

                if (fillColor.equals(Color.WHITE))
                {
                    fillColor = Color.BLACK;
                }
            }
        });

        selectButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent actionEvent)
            {
                removeButtonBackgrounds();
                selectButton.setSelected(true);
                selectButton.setBackground(selectColor);
                moveButton.setSelected(false);
                deleteButton.setSelected(false);
                drawPanel.createSelectCursor();
            }
        });

        moveButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent actionEvent)
            {
                removeButtonBackgrounds();
                moveButton.setSelected(true);
                moveButton.setBackground(selectColor);
                deselectLines();
                drawPanel.createMoveCursor();
            }
        });

        deleteButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent actionEvent)
            {
                deleteSelectedComponent();
                refreshComponentFields();
            }
        });

        rotateButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent actionEvent)
            {
                rotateSelectedComponent();
            }
        });

        deleteAllButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent actionEvent)
            {
                drawPanel.createNewImage();
                deleteAllComponentsForLayout();
                initNextTable();
                refreshComponentFields();
                moveButton.setSelected(false);
            }
        });


        upButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent actionEvent)
            {
                moveSelectedComponent(actionEvent.getActionCommand(), 0, MOVE_BY);
            }
        });

        leftButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent actionEvent)
            {
                moveSelectedComponent(actionEvent.getActionCommand(), MOVE_BY, 0);
            }
        });

        downButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent actionEvent)
            {
                moveSelectedComponent(actionEvent.getActionCommand(), 0, MOVE_BY);
            }
        });

        rightButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent actionEvent)
            {
                moveSelectedComponent(actionEvent.getActionCommand(), MOVE_BY, 0);
            }
        });

        colorButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent actionEvent)
            {
                createColorChooserDialog();
            }
        });

        brojStolaTextField.addKeyListener(new KeyAdapter()
        {
            @Override
            public void keyPressed(KeyEvent keyEvent)
            {
                if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER)
                {
                    updateSelectedComponentTableNumber();
                }
            }
        });

        brojStolicaTextField.addKeyListener(new KeyAdapter()
        {
            @Override
            public void keyPressed(KeyEvent keyEvent)
            {
                if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER)
                {
                    updateSelectedComponentTableNumber();
                }
            }
        });

        widthTextField.addKeyListener(new KeyAdapter()
        {
            @Override
            public void keyPressed(KeyEvent keyEvent)
            {
                if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER)
                {
                    updateCustomComponent();
                }
            }
        });

        heightTextField.addKeyListener(new KeyAdapter()
        {
            @Override
            public void keyPressed(KeyEvent keyEvent)
            {
                if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER)
                {
                    updateCustomComponent();
                }
            }
        });

        xTextField.addKeyListener(new KeyAdapter()
        {
            @Override
            public void keyPressed(KeyEvent keyEvent)
            {
                if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER)
                {
                    try
                    {
                        int xTextValue  = Integer.valueOf(xTextField.getText());
                        int yTextValue  = Integer.valueOf(yTextField.getText());
                        moveSelectedComponent(MOVE_XY, xTextValue, yTextValue);
                    }
                    catch (NumberFormatException ex)
                    {
                        //do nothing
                    }
                }
            }
        });

        yTextField.addKeyListener(new KeyAdapter()
        {
            @Override
            public void keyPressed(KeyEvent keyEvent)
            {
                if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER)
                {
                    try
                    {
                        int xTextValue  = Integer.valueOf(xTextField.getText());
                        int yTextValue  = Integer.valueOf(yTextField.getText());
                        moveSelectedComponent(MOVE_XY, xTextValue, yTextValue);
                    }
                    catch (NumberFormatException ex)
                    {
                        //do nothing
                    }
                }
            }
        });

        primjeniPromjeneButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent actionEvent)
            {
                try
                {
                    int xTextValue  = Integer.valueOf(xTextField.getText());
                    int yTextValue  = Integer.valueOf(yTextField.getText());

                    moveSelectedComponent(MOVE_XY, xTextValue, yTextValue);
                }
                catch (NumberFormatException ex)
                {
                    //do nothing
                }
                updateSelectedComponentTableNumber();
                
                if (isCustomComponent())
                {
                    updateCustomComponent();
                }
                refreshComponentFields();
            }
        });

        gridButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent actionEvent)
            {
                gridButton.setSelected(!gridButton.isSelected());

                if (gridButton.isSelected())   
                {
                    gridButton.setBackground(selectColor);
                }
                else
                {
                    gridButton.setBackground(backgroundColor);
                }
                drawPanel.setGridPanelVisible(gridButton.isSelected());
            }
        });
    }

    private void pasteColor()
    {
        selectedComponent.setBgColor(komponentaStolaClipboard.getBgColor());
        createNewPaint(selectedComponent);
    }

    private void doTableButtonActions(int width, int height, KomponentaStolaType tip)
    {
        drawPanel.createTableCursor(width, height);
        removeSelectPaint();
        removeButtonBackgrounds();
        fillColor = colorButton.getBackground();
        selectButton.setSelected(false);
        moveButton.setSelected(false);
        deselectLines();
        removeSelectedComponent();
        setSelectedValues(width, height, tip);
        refreshComponentFields();
    }

    private void deselectLines()
    {
        lineDekorButton.setSelected(false);
        lineDashedDekorButton.setSelected(false);
    }

    private void removeButtonBackgrounds()
    {
        rotateButton.setBackground(backgroundColor);
        tableSmallButton.setBackground(backgroundColor);
        tableBigButton.setBackground(backgroundColor);
        tableRoundButton.setBackground(backgroundColor);
        customRoundButton.setBackground(backgroundColor);
        customSquareButton.setBackground(backgroundColor);
        selectButton.setBackground(backgroundColor);
        moveButton.setBackground(backgroundColor);

        lineDekorButton.setBackground(backgroundColor);
        lineDashedDekorButton.setBackground(backgroundColor);
        deleteButton.setBackground(backgroundColor);
        squareDekorButton.setBackground(backgroundColor);
        roundDekorButton.setBackground(backgroundColor);
        plantDekorButton.setBackground(backgroundColor);
    }

    private void refreshComponentFields()
    {
        if (isComponentSelected())
        {
            xTextField.setText(selectedComponent.getX().toString());
            yTextField.setText(selectedComponent.getY().toString());
            widthTextField.setText(selectedComponent.getWidth().toString());
            heightTextField.setText(selectedComponent.getHeight().toString());

            brojStolaTextField.setText(String.valueOf(selectedComponent.getBrojStola()));
            brojStolicaTextField.setText(selectedComponent.getBrojStolica().toString());

            widthTextField.setEnabled(isCustomComponent());
            heightTextField.setEnabled(isCustomComponent());
        }
        else
        {
            xTextField.setText("0");
            yTextField.setText("0");
            widthTextField.setText("0");
            heightTextField.setText("0");
            brojStolaTextField.setText("0");
            brojStolicaTextField.setText("0");
        }
    }

    public KomponentaStola createComponent(Integer x, Integer y)
    {
        KomponentaStola komponenteStola = new KomponentaStola();

        komponenteStola.setIdKase(processor.getIdKase());

        komponenteStola.setX(x);
        komponenteStola.setY(y);

        komponenteStola.setWidth(selectedTableWidth);
        komponenteStola.setHeight(selectedTableHeight);

        komponenteStola.setTip(selectedButtonComponentType);
        komponenteStola.setBgColor(fillColor.getRGB());
        komponenteStola.setLayout(getSelectedLayout());

        this.komponenteStola.add(komponenteStola);

        if (isComponentATable(selectedButtonComponentType)) //ako je stol stavi broj stola
        {
            komponenteStola.setBrojStola(nextTable);
            nextTable++;
        }

        return komponenteStola;
    }

    private void updateSelectedComponentTableNumber()
    {
        if (isComponentSelected())
        {
            try
            {
                int brojStola = Integer.valueOf(brojStolaTextField.getText());
                int brojStolica = Integer.valueOf(brojStolicaTextField.getText());

                selectedComponent.setBrojStola(brojStola);
                selectedComponent.setBrojStolica(brojStolica);
                createNewPaint(selectedComponent);
            }
            catch (NumberFormatException ex)
            {
                //do nothing
            }
        }
    }

    private void updateCustomComponent()
    {
        if (!isComponentSelected())
        {
            return;
        }
        removeComponentPaint(selectedComponent);

        int newWidth = Integer.valueOf(widthTextField.getText());
        int newHeight = Integer.valueOf(heightTextField.getText());

        if (selectedComponent.isRoundTable())
        {
            customOvalTableWidth = newWidth;
            customOvalTableHeight = newHeight;
        }
        else
        {
            customTableWidth = newWidth;
            customTableHeight = newHeight;
        }

        updateComponentDimensions(selectedComponent.getX(), selectedComponent.getY(), newWidth, newHeight);
        selectComponent(selectedComponent.getX(), selectedComponent.getY());
        createNewPaint(selectedComponent);
    }

    private boolean isComponentATable(KomponentaStolaType tip)
    {
        if (tip == null)
        {
            return false;
        }

        return (tip.equals(KomponentaStolaType.TABLE) || tip.equals(KomponentaStolaType.TABLE_ROUND) || tip.equals(KomponentaStolaType.TABLE_CUSTOM) || tip.equals(KomponentaStolaType.TABLE_CUSTOM_ROUND));
    }

    private void resizeComponent(Integer x, Integer y)
    {
        removeComponentPaint(selectedComponent);

        int recalculateWidth = x - selectedComponent.getX();
        int recalculateHeight = y - (selectedComponent.getY());

        if (recalculateWidth > 10 && recalculateHeight > 10)
        {
            updateComponentDimensions(selectedComponent.getX(), selectedComponent.getY(), recalculateWidth, recalculateHeight);
            selectComponent(selectedComponent.getX(), selectedComponent.getY());
            createNewPaint(selectedComponent);
            refreshComponentFields();
        }
        drawAllComponents();

        if (selectedComponent.isCustom())
        {
            updateCustomComponent();
        }
    }

    private void selectComponent(int x, int y)
    {
        if (isComponentSelected())
        {
            removeSelectPaint();
        }

        removeSelectedComponent();

        for(KomponentaStola stola : komponenteStola)
        {
            if (stola.containsPoint(x, y) && stola.getLayout().equals(getSelectedLayout()))
            {
                selectedComponent = stola;
                break;
            }
        }

        if (isComponentSelected())
        {
            Graphics2D g = drawPanel.createGraphics(Color.RED);
            if (selectedComponent.isLine())
            {
                setSelectedValues(selectedComponent.getWidth(), selectedComponent.getHeight(), selectedComponent.getTip());
                g.setColor(Color.RED);
                g.setStroke(lineStroke);
                g.drawLine(selectedComponent.getX(), selectedComponent.getY(), selectedComponent.getWidth(), selectedComponent.getHeight());

            }
            else
            {
                setSelectedValues(selectedComponent.getWidth(), selectedComponent.getHeight(), selectedComponent.getTip());
                g.drawRect(selectedComponent.getX() - 6, selectedComponent.getY() - 6, selectedComponent.getWidth() + 12, selectedComponent.getHeight() + 12);
            }

            drawPanel.doRepaint(g);
        }
    }

    public void removeSelectPaint()
    {
        if (isComponentSelected())
        {
            Graphics2D g = drawPanel.createGraphics(Color.WHITE);

            if (selectedComponent.getTip().equals(KomponentaStolaType.LINE))
            {
                setSelectedValues(selectedComponent.getWidth(), selectedComponent.getHeight(), selectedComponent.getTip());
                fillWithColor(selectedComponent, g, Color.WHITE, true);
                g.setColor(selectedComponent.getBackground());
                g.setStroke(lineStroke);
                g.drawLine(selectedComponent.getX(), selectedComponent.getY(), selectedComponent.getWidth(), selectedComponent.getHeight());
            }
            else if (selectedComponent.getTip().equals(KomponentaStolaType.LINE_DASH))
            {
                setSelectedValues(selectedComponent.getWidth(), selectedComponent.getHeight(), selectedComponent.getTip());
                fillWithColor(selectedComponent, g, Color.WHITE, true);
                g.setColor(selectedComponent.getBackground());
                g.setStroke(dashedStroke);
                g.drawLine(selectedComponent.getX(), selectedComponent.getY(), selectedComponent.getWidth(), selectedComponent.getHeight());
            }
            else
            {
                g.drawRect(selectedComponent.getX() - 6, selectedComponent.getY() - 6, selectedComponent.getWidth() + 12, selectedComponent.getHeight() + 12);
            }
            drawPanel.doRepaint(g);
        }
    }

    public void deleteSelectedComponent()
    {
        if (isComponentSelected() && komponenteStola.contains(selectedComponent))
        {
            removeComponentPaint(selectedComponent);

            komponenteStolaForDelete.add(selectedComponent);
            komponenteStola.remove(selectedComponent);
            removeSelectedComponent();
        }
    }

    public void deleteAllComponentsForLayout()
    {
        removeSelectedComponent();

        //trebam listu jer ne mogu iterirati po listi koju brisem
        LinkedList<KomponentaStola> listClone = new LinkedList<KomponentaStola>();
        listClone.addAll(komponenteStola);

        for(KomponentaStola stola : listClone)
        {
            if (stola.getLayout().equals(getSelectedLayout()) && komponenteStola.contains(stola))
            {
                komponenteStolaForDelete.add(stola);
                komponenteStola.remove(stola);
            }
        }
    }

    private boolean isComponentSelected()
    {
        return selectedComponent != null;
    }

    private void removeSelectedComponent()
    {
        selectedComponent = null;
    }

    public void rotateSelectedComponent()
    {
        if (!isComponentSelected() || selectedComponent.getTip().equals(KomponentaStolaType.LINE) || selectedComponent.getTip().equals(KomponentaStolaType.LINE_DASH))
        {
            return;
        }
        removeComponentPaint(selectedComponent);

        updateComponentDimensions(selectedComponent.getX(), selectedComponent.getY(), selectedComponent.getHeight(), selectedComponent.getWidth());
        selectComponent(selectedComponent.getX(), selectedComponent.getY());
        createNewPaint(selectedComponent);
        refreshComponentFields();
    }

    private void updateComponentDimensions(Integer x, Integer y, Integer width, Integer height)
    {
        selectedComponent.setX(x);
        selectedComponent.setY(y);
        selectedComponent.setWidth(width);
        selectedComponent.setHeight(height);
    }

    public void moveSelectedComponent(String action, int moveBy, int moveByY)
    {
        if (selectedComponent == null)
        {
            return;
        }

        Integer x = selectedComponent.getX();
        Integer y = selectedComponent.getY();
        Integer width = selectedComponent.getWidth();
        Integer height = selectedComponent.getHeight();
        removeComponentPaint(selectedComponent);

        if (action.equals(MOVE_UP))
        {
            y = (y - moveByY);
            height = (height - moveByY);
        }

        if (action.equals(MOVE_DOWN))
        {
            y = (y + moveByY);
            height = (height + moveByY);
        }

        if (action.equals(MOVE_LEFT))
        {
            x = (x - moveBy);
            width = (width - moveBy);
        }

        if (action.equals(MOVE_RIGHT))
        {
            x = (x + moveBy);
            width = (width + moveBy);
        }

        if (action.equals(MOVE_XY) || action.equals(DRAG))
        {
            x = (moveBy);
            y = (moveByY);
        }

        xTextField.setText(x.toString());
        yTextField.setText(y.toString());

        if (selectedComponent.isLine() && !action.equals(DRAG))
        {
            updateComponentDimensions(x, y, width, height);
        }
        else
        {
            updateComponentDimensions(x, y, selectedComponent.getWidth(), selectedComponent.getHeight());
        }

        drawAllComponents();
        selectComponent(x, y);
    }

    private void drawPoint()
    {
        Graphics2D g = drawPanel.createGraphics(Color.RED);
        g.setStroke(lineStroke);
        g.setColor(Color.BLACK);

        g.drawLine(startX, startY, startX, startY);

        drawPanel.repaint(new Rectangle(startX + 1, startY + 1));
    }

    public void createNewPaint(KomponentaStola b)
    {
        Graphics2D g = drawPanel.createGraphics(Color.BLACK);
        g.setStroke(componentStroke);

        if (b.isRoundTable())
        {
            g.drawOval(b.getX(), b.getY(), b.getWidth(), b.getHeight());
            fillWithColor(b, g, b.getBackground(), false);
            drawTableString(b, g, tableFontColor);
        }
        else if (b.isSquareTable())
        {
            g.drawRect(b.getX(), b.getY(), b.getWidth(), b.getHeight());
            fillWithColor(b, g, b.getBackground(), false);
            drawTableString(b, g, tableFontColor);
        }
        else if (b.getTip().equals(KomponentaStolaType.SQUARE))
        {
            g.setStroke(dashedStroke);
            g.drawRoundRect(b.getX(), b.getY(), b.getWidth(), b.getHeight(), 2, 2);
        }
        else if (b.getTip().equals(KomponentaStolaType.ROUND))
        {
            g.setStroke(dashedStroke);
            g.drawOval(b.getX(), b.getY(), b.getWidth(), b.getHeight());
        }
        else if (b.getTip().equals(KomponentaStolaType.LINE))
        {
            g.setColor(b.getBackground());
            g.setStroke(lineStroke);
            g.drawLine(b.getX(), b.getY(), b.getWidth(), b.getHeight());
        }
        else if (b.getTip().equals(KomponentaStolaType.LINE_DASH))
        {
            g.setColor(b.getBackground());
            g.setStroke(dashedStroke);
            g.drawLine(b.getX(), b.getY(), b.getWidth(), b.getHeight());
        }
        else if (b.getTip().equals(KomponentaStolaType.PLANT))
        {
            File file = new File(plantImage);
            try
            {
                g.drawImage(ImageIO.read(file), b.getX(), b.getY(), null);
            }
            catch (IOException ex)
            {
                ex.printStackTrace();
            }
        }

        drawPanel.doRepaint(g);
    }

    private void fillWithColor(KomponentaStola b, Graphics2D g, Color color, boolean isErase)
    {
        g.setColor(color);
        int underShape = 1;
        int eraseShapePercent = 1;

        if (isErase)
        {
            underShape = -2;
            eraseShapePercent = -8;
        }

        if (b.isRoundTable() || b.getTip().equals(KomponentaStolaType.ROUND))
        {
            g.fillOval(b.getX() + underShape, b.getY() + underShape, b.getWidth() - eraseShapePercent, b.getHeight() - eraseShapePercent);
        }
        if (b.isSquareTable() || b.getTip().equals(KomponentaStolaType.SQUARE) || b.getTip().equals(KomponentaStolaType.PLANT))
        {
            g.fillRect(b.getX() + underShape, b.getY() + underShape, b.getWidth() - eraseShapePercent, b.getHeight() - eraseShapePercent);
        }

        if (b.isLine())
        {
            g.setStroke(deleteStroke);
            g.drawLine(b.getX(), b.getY(), b.getWidth(), b.getHeight());
        }
    }

    private void drawTableString(KomponentaStola b, Graphics2D g, Color color)
    {
        g.setColor(color);
        g.setFont(tableFont);

        String tableNumber = String.valueOf(b.getBrojStola());
        String chairNumber = "(" + String.valueOf(b.getBrojStolica()) + ")";

        g.drawString(tableNumber, b.getWidth() / 2 + + b.getX() - 7, b.getHeight() / 2 + b.getY() + 7);

        if (b.getBrojStolica() != 0) // stolice
        {
            g.setFont(chairFont);
            g.drawString(chairNumber, b.getWidth() / 2 + + b.getX() - 9, b.getHeight() / 2 + b.getY() + 12 + 7);
        }
    }

    public void removeComponentPaint(KomponentaStola b)
    {
        Graphics2D g = drawPanel.createGraphics(Color.WHITE);

        removeSelectPaint();
        if (!b.getTip().equals(KomponentaStolaType.LINE) && !b.getTip().equals(KomponentaStolaType.PLANT))
        {
            drawTableString(b, g, Color.WHITE);
            fillWithColor(b, g, Color.WHITE, true);
        }
        else
        {
            fillWithColor(b, g, Color.WHITE, false);
        }
        drawPanel.doRepaint(g);
    }

    private void renameLayout(String layout)
    {
        String newLayoutName = JOptionPane.showInputDialog(BUNDLE.getString("title.preimenovanjeSloja"), layout);
        if (newLayoutName != null)
        {
            layoutComboBox.removeItem(layout);
            layoutComboBox.addItem(newLayoutName);
            layoutComboBox.setSelectedItem(newLayoutName);

            for(KomponentaStola stola : komponenteStola)
            {
                if (stola.getLayout().equals(layout))
                {
                    stola.setLayout(newLayoutName);
                }
            }
        }
    }

    public boolean isCustomComponent()
    {
        return isComponentSelected() && (selectedComponent.getTip().equals(KomponentaStolaType.TABLE_CUSTOM) || selectedComponent.getTip().equals(KomponentaStolaType.TABLE_CUSTOM_ROUND));
    }

    private void setSelectedValues(int width, int height, KomponentaStolaType type)
    {
        selectedTableWidth = width;
        selectedTableHeight = height;
        selectedButtonComponentType = type;
    }

    public JPopupMenu getPopupMenu()
    {
        if (null != popupMenu)
        {
            return popupMenu;
        }

        popupMenu = new JPopupMenu();

        popupMenu.add(copyItemAction);
        popupMenu.add(new JPopupMenu.Separator());
        popupMenu.add(pasteColorAction);

        return popupMenu;
    }

    private String getSelectedLayout()
    {
        return (String)layoutComboBox.getSelectedItem();
    }

    private abstract class ClipboardAction extends AbstractAction
    {
        protected KomponentaStola  komponentaStola = null;
        protected ClipboardAction(String name)
        {
            super(name);
        }

        protected ClipboardAction(String name, Icon icon)
        {
            super(name, icon);
        }

        public Color getColor()
        {
            return komponentaStola.getBackground();
        }

        public int getX()
        {
            return komponentaStola.getX();
        }

        public int getY()
        {
            return komponentaStola.getY();
        }

        public void setKomponentaStola(KomponentaStola komponentaStola)
        {
            this.komponentaStola = komponentaStola;
        }

        public KomponentaStola getKomponentaStola()
        {
            return komponentaStola;
        }
    }



    protected boolean canCommit()
    {
        return true;
    }

    protected boolean canCancel()
    {
        return true;
    }

    protected JPanel getButtonsPanel()
    {
        return mainPanel;
    }

    /**
     * Method generated by IntelliJ IDEA GUI Designer
     * >>> IMPORTANT!! <<<
     * DO NOT edit this method OR call it in your code!
     *
     * @noinspection ALL
     */
    private void $$$setupUI$$$()
    {
        final JPanel panel1 = new JPanel();
        mainPanel = panel1;
        panel1.setLayout(new BorderLayout(0, 0));
        final JPanel panel2 = new JPanel();
        panel2.setLayout(new GridLayoutManager(2, 3, new Insets(0, 0, 0, 0), -1, -1, false, false));
        panel1.add(panel2, BorderLayout.NORTH);
        final JPanel panel3 = new JPanel();
        layoutPanele = panel3;
        panel3.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));
        panel3.setBackground(new Color(-3355444));
        panel2.add(panel3, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null, 0, false));
        final Spacer spacer1 = new Spacer();
        panel2.add(spacer1, new GridConstraints(1, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL, 1, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null, 0, false));
        final JTabbedPane tabbedPane1 = new JTabbedPane();
        tabbedPane = tabbedPane1;
        panel2.add(tabbedPane1, new GridConstraints(0, 2, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, new Dimension(150, -1), new Dimension(170, -1), new Dimension(170, -1), 0, false));
        final JPanel panel4 = new JPanel();
        panel4.setLayout(new GridLayoutManager(1, 2, new Insets(0, 0, 0, 0), -1, -1, false, false));
        tabbedPane1.addTab(ResourceBundle.getBundle("bundles/Panels").getString("label.stolovi"), null, panel4, null);
        final JPanel panel5 = new JPanel();
        controlPanel = panel5;
        panel5.setLayout(new GridLayoutManager(6, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));
        panel4.add(panel5, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null, 0, false));
        final JButton button1 = new JButton();
        tableSmallButton = button1;
        button1.setText("");
        panel5.add(button1, new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null, 0, false));
        final JButton button2 = new JButton();
        tableRoundButton = button2;
        button2.setText("");
        panel5.add(button2, new GridConstraints(3, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null, 0, false));
        final Spacer spacer2 = new Spacer();
        panel5.add(spacer2, new GridConstraints(5, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL, 1, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null, 0, false));
        final JButton button3 = new JButton();
        customRoundButton = button3;
        button3.setText("");
        panel5.add(button3, new GridConstraints(4, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, 0, null, null, null, 0, false));
        final JButton button4 = new JButton();
        tableBigButton = button4;
        button4.setText("");
        panel5.add(button4, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null, 0, false));
        final JButton button5 = new JButton();
        customSquareButton = button5;
        button5.setText("");
        panel5.add(button5, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, 0, null, null, null, 0, false));
        final Spacer spacer3 = new Spacer();
        panel4.add(spacer3, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, 1, null, null, null, 0, false));
        final JPanel panel6 = new JPanel();
        panel6.setLayout(new GridLayoutManager(6, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));
        tabbedPane1.addTab(ResourceBundle.getBundle("bundles/Panels").getString("label.dekor"), null, panel6, null);
        final Spacer spacer4 = new Spacer();
        panel6.add(spacer4, new GridConstraints(5, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL, 1, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null, 0, false));
        final JButton button6 = new JButton();
        lineDekorButton = button6;
        button6.setText("");
        panel6.add(button6, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, 0, null, new Dimension(50, 50), null, 0, false));
        final JButton button7 = new JButton();
        roundDekorButton = button7;
        button7.setText("");
        panel6.add(button7, new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, 0, null, new Dimension(50, 50), null, 0, false));
        final JButton button8 = new JButton();
        squareDekorButton = button8;
        button8.setText("");
        panel6.add(button8, new GridConstraints(3, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, 0, null, new Dimension(50, 50), null, 0, false));
        final JButton button9 = new JButton();
        plantDekorButton = button9;
        button9.setText("");
        panel6.add(button9, new GridConstraints(4, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, 0, null, new Dimension(50, 50), null, 0, false));
        final JButton button10 = new JButton();
        lineDashedDekorButton = button10;
        button10.setText("");
        panel6.add(button10, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, 0, null, new Dimension(50, 50), null, 0, false));
        final JPanel panel7 = new JPanel();
        infoPanel = panel7;
        panel7.setLayout(new GridLayoutManager(9, 4, new Insets(0, 0, 0, 0), -1, -1, false, false));
        panel2.add(panel7, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, new Dimension(240, -1), new Dimension(260, -1), null, 0, false));
        panel7.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEmptyBorder(0, 2, 0, 2), null, TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
        final JLabel label1 = new JLabel();
        this.$$$loadLabelText$$$(label1, ResourceBundle.getBundle("bundles/Panels").getString("label.akcije"));
        panel7.add(label1, new GridConstraints(2, 0, 1, 2, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        final Spacer spacer5 = new Spacer();
        panel7.add(spacer5, new GridConstraints(4, 3, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, 1, null, null, null, 0, false));
        final JPanel panel8 = new JPanel();
        panel8.setLayout(new GridLayoutManager(5, 4, new Insets(0, 0, 0, 0), -1, -1, false, false));
        panel7.add(panel8, new GridConstraints(6, 0, 1, 3, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null, 0, false));
        panel8.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEmptyBorder(5, 0, 0, 0), null, TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
        final JLabel label2 = new JLabel();
        label2.setText("X:");
        panel8.add(label2, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        final JLabel label3 = new JLabel();
        this.$$$loadLabelText$$$(label3, ResourceBundle.getBundle("bundles/Panels").getString("label.sirina"));
        panel8.add(label3, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        final JTextField textField1 = new JTextField();
        widthTextField = textField1;
        panel8.add(textField1, new GridConstraints(1, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, 0, null, new Dimension(50, -1), null, 0, false));
        final JTextField textField2 = new JTextField();
        xTextField = textField2;
        panel8.add(textField2, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, 0, null, new Dimension(50, -1), null, 0, false));
        final JTextField textField3 = new JTextField();
        yTextField = textField3;
        panel8.add(textField3, new GridConstraints(0, 3, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, 0, null, new Dimension(50, -1), null, 0, false));
        final JLabel label4 = new JLabel();
        label4.setText("Y:");
        panel8.add(label4, new GridConstraints(0, 2, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        final JTextField textField4 = new JTextField();
        heightTextField = textField4;
        panel8.add(textField4, new GridConstraints(1, 3, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, 0, null, new Dimension(50, -1), null, 0, false));
        final JLabel label5 = new JLabel();
        this.$$$loadLabelText$$$(label5, ResourceBundle.getBundle("bundles/Panels").getString("label.visina"));
        panel8.add(label5, new GridConstraints(1, 2, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        final JLabel label6 = new JLabel();
        this.$$$loadLabelText$$$(label6, ResourceBundle.getBundle("bundles/Panels").getString("label.brojStola"));
        panel8.add(label6, new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        final JTextField textField5 = new JTextField();
        brojStolaTextField = textField5;
        panel8.add(textField5, new GridConstraints(2, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, 0, null, new Dimension(50, -1), null, 0, false));
        final JLabel label7 = new JLabel();
        this.$$$loadLabelText$$$(label7, ResourceBundle.getBundle("bundles/Panels").getString("label.brojStolica"));
        panel8.add(label7, new GridConstraints(3, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        final JLabel label8 = new JLabel();
        this.$$$loadLabelText$$$(label8, ResourceBundle.getBundle("bundles/Panels").getString("label.odabranaBoja"));
        panel8.add(label8, new GridConstraints(4, 0, 1, 2, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        final JButton button11 = new JButton();
        colorButton = button11;
        button11.setText("");
        panel8.add(button11, new GridConstraints(4, 2, 1, 2, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, 0, null, new Dimension(-1, 20), null, 0, false));
        final JTextField textField6 = new JTextField();
        brojStolicaTextField = textField6;
        panel8.add(textField6, new GridConstraints(3, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, 0, null, new Dimension(50, -1), null, 0, false));
        final JButton button12 = new JButton();
        gridButton = button12;
        this.$$$loadButtonText$$$(button12, ResourceBundle.getBundle("bundles/Panels").getString("button.mreza"));
        panel8.add(button12, new GridConstraints(2, 2, 2, 2, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, 0, null, null, null, 0, false));
        final Spacer spacer6 = new Spacer();
        panel7.add(spacer6, new GridConstraints(8, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL, 1, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null, 0, false));
        final JPanel panel9 = new JPanel();
        panel9.setLayout(new GridLayoutManager(3, 3, new Insets(0, 0, 0, 0), -1, -1, false, false));
        panel7.add(panel9, new GridConstraints(5, 0, 1, 3, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null, 0, false));
        panel9.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0), null, TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
        final JButton button13 = new JButton();
        upButton = button13;
        button13.setLabel("");
        button13.setText("");
        button13.setActionCommand("");
        panel9.add(button13, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, 0, null, null, null, 0, false));
        final JButton button14 = new JButton();
        leftButton = button14;
        button14.setLabel("");
        button14.setText("");
        button14.setActionCommand("");
        panel9.add(button14, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, 0, null, null, null, 0, false));
        final JButton button15 = new JButton();
        downButton = button15;
        button15.setLabel("");
        button15.setText("");
        button15.setActionCommand("");
        panel9.add(button15, new GridConstraints(2, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, 0, null, null, null, 0, false));
        final JButton button16 = new JButton();
        rightButton = button16;
        button16.setLabel("");
        button16.setText("");
        button16.setActionCommand("");
        panel9.add(button16, new GridConstraints(1, 2, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, 0, null, null, null, 0, false));
        final JButton button17 = new JButton();
        rotateButton = button17;
        button17.setLabel("");
        button17.setText("");
        panel9.add(button17, new GridConstraints(1, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, new Dimension(40, 40), null, 0, false));
        final JLabel label9 = new JLabel();
        this.$$$loadLabelText$$$(label9, ResourceBundle.getBundle("bundles/Panels").getString("label.table.sloj"));
        panel7.add(label9, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        final JComboBox comboBox1 = new JComboBox();
        layoutComboBox = comboBox1;
        panel7.add(comboBox1, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_GROW, 0, null, null, null, 0, false));
        final JButton button18 = new JButton();
        newLayoutButton = button18;
        button18.setText("");
        panel7.add(button18, new GridConstraints(1, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, 0, null, new Dimension(35, -1), null, 0, false));
        final JPanel panel10 = new JPanel();
        panel10.setLayout(new GridLayoutManager(2, 2, new Insets(0, 0, 0, 0), -1, -1, false, false));
        panel7.add(panel10, new GridConstraints(3, 0, 2, 3, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null, 0, false));
        final JButton button19 = new JButton();
        selectButton = button19;
        button19.setText("");
        panel10.add(button19, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, 0, null, new Dimension(50, 50), null, 0, false));
        final JButton button20 = new JButton();
        deleteButton = button20;
        button20.setText("");
        panel10.add(button20, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, 0, null, new Dimension(50, 50), null, 0, false));
        final JButton button21 = new JButton();
        moveButton = button21;
        button21.setText("");
        panel10.add(button21, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, 0, null, new Dimension(50, 50), null, 0, false));
        final JButton button22 = new JButton();
        deleteAllButton = button22;
        button22.setText("");
        panel10.add(button22, new GridConstraints(1, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, 0, null, new Dimension(50, 50), null, 0, false));
        final JButton button23 = new JButton();
        primjeniPromjeneButton = button23;
        this.$$$loadButtonText$$$(button23, ResourceBundle.getBundle("bundles/Panels").getString("button.primjeni"));
        panel7.add(button23, new GridConstraints(7, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, 0, null, null, null, 0, false));
        final JButton button24 = new JButton();
        renameLayoutButton = button24;
        button24.setText("");
        panel7.add(button24, new GridConstraints(1, 2, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, 0, null, new Dimension(35, -1), null, 0, false));
        final JPanel panel11 = new JPanel();
        buttonsPanel = panel11;
        panel11.setLayout(new GridLayoutManager(1, 2, new Insets(0, 0, 0, 0), -1, -1, false, false));
        panel11.setPreferredSize(new Dimension(176, 35));
        panel1.add(panel11, BorderLayout.CENTER);
        final JButton button25 = new JButton();
        ureduButton = button25;
        this.$$$loadButtonText$$$(button25, ResourceBundle.getBundle("bundles/Panels").getString("button.uredu"));
        button25.setActionCommand("");
        button25.setBackground(new Color(-6684775));
        panel11.add(button25, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, 0, null, new Dimension(-1, 35), null, 0, false));
        final JButton button26 = new JButton();
        odustaniButton = button26;
        this.$$$loadButtonText$$$(button26, ResourceBundle.getBundle("bundles/Panels").getString("button.odustani"));
        button26.setActionCommand("");
        button26.setBackground(new Color(-26215));
        panel11.add(button26, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, 0, null, new Dimension(-1, 35), null, 0, false));
    }

    /**
     * @noinspection ALL
     */
    public JComponent $$$getRootComponent$$$() {
        return mainPanel;
    }

    /**
     * @noinspection ALL
     */
    private void $$$loadLabelText$$$( JLabel component, String text )
    {
        StringBuffer result = new StringBuffer( );
        boolean haveMnemonic = false;
        char mnemonic = '\0';
        int mnemonicIndex = -1;

        for( int i = 0; i < text.length( ); i++ ) {
            if( text.charAt( i ) == '&' ) {
                i++;
                if( i == text.length( ) ) {
                    break;
                }
                if( !haveMnemonic && text.charAt( i ) != '&') {
                    haveMnemonic = true;
                    mnemonic = text.charAt( i );
                    mnemonicIndex = result.length( );
                }
            }
            result.append( text.charAt( i ) );
        }
        component.setText( result.toString( ) );
        if( haveMnemonic ) {
            component.setDisplayedMnemonic( mnemonic );
            component.setDisplayedMnemonicIndex( mnemonicIndex );
        }
    }

    /**
     * @noinspection ALL
     */
    private void $$$loadButtonText$$$( AbstractButton component, String text )
    {
        StringBuffer result = new StringBuffer( );
        boolean haveMnemonic = false;
        char mnemonic = '\0';
        int mnemonicIndex = -1;
        for( int i = 0; i < text.length( ); i++ ) {
            if( text.charAt( i ) == '&' ) {
                i++;
                if( i == text.length( ) ) {
                    break;
                }
                if( !haveMnemonic && text.charAt( i ) != '&') {
                    haveMnemonic = true;
                    mnemonic = text.charAt( i );
                    mnemonicIndex = result.length( );
                }
            }
            result.append( text.charAt( i ) );
        }
        component.setText( result.toString( ) );
        if( haveMnemonic ) {
            component.setMnemonic( mnemonic );
            component.setDisplayedMnemonicIndex( mnemonicIndex );
        }
    }

}
