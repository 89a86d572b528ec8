package standin;

import com.melmerio.appsdk.api.engine.SdkApiEngine;

/**
 * Stand-in for the terminal's SDK service (a host program, not rebuilt): the engine that SdkApi
 * binds, with one handler object each. One engine serves the whole run, so what a handler keeps is
 * there for every later caller; tests reach the handlers through these fields.
 */
public class SdkService extends SdkApiEngine.Stub {
	public static final SdkService ENGINE = new SdkService();

	public final MAGHandlerStandIn mAGHandler = new MAGHandlerStandIn();
	public final PICCHandlerStandIn pICCHandler = new PICCHandlerStandIn();
	public final ICHandlerStandIn iCHandler = new ICHandlerStandIn();
	public final CommHandlerStandIn commHandler = new CommHandlerStandIn();
	public final DevinformHandlerStandIn devinformHandler = new DevinformHandlerStandIn();
	public final LcdHandlerStandIn lcdHandler = new LcdHandlerStandIn();
	public final PedHandlerStandIn pedHandler = new PedHandlerStandIn();
	public final PrinterHandlerStandIn printerHandler = new PrinterHandlerStandIn();
	public final Rs232HandlerStandIn rs232Handler = new Rs232HandlerStandIn();
	public final SystemHandlerStandIn systemHandler = new SystemHandlerStandIn();
	public final ScanHandlerStandIn scanHandler = new ScanHandlerStandIn();
	public final HsmHandlerStandIn hsmHandler = new HsmHandlerStandIn();
	public final SignHandlerStandIn signHandler = new SignHandlerStandIn();
	public final TaxControlHandleStandIn taxControlHandle = new TaxControlHandleStandIn();
	public final At88scXXHandlerStandIn at88scXXHandler = new At88scXXHandlerStandIn();
	public final At24cXXHandlerStandIn at24cXXHandler = new At24cXXHandlerStandIn();
	public final ApnHandlerStandIn apnHandler = new ApnHandlerStandIn();
	public final ContactlessHandlerStandIn contactlessHandler = new ContactlessHandlerStandIn();
	public final SmHandlerStandIn smHandler = new SmHandlerStandIn();
	public final WIFIProbeHandlerStandIn wIFIProbeHandler = new WIFIProbeHandlerStandIn();
	public final FingerHandlerStandIn fingerHandler = new FingerHandlerStandIn();
	public final FiscalHandlerStandIn fiscalHandler = new FiscalHandlerStandIn();
	public final LocationHandlerStandIn locationHandler = new LocationHandlerStandIn();
	public final AuthFaceHandlerStandIn authFaceHandler = new AuthFaceHandlerStandIn();
	public final NumKeyBoardHandlerStandIn numKeyBoardHandler = new NumKeyBoardHandlerStandIn();
	public final DesfireHandlerStandIn desfireHandler = new DesfireHandlerStandIn();
	public final MemCardHandlerStandIn memCardHandler = new MemCardHandlerStandIn();
	public final SerialPortHandlerStandIn serialPortHandler = new SerialPortHandlerStandIn();
	public final UptHandlerStandIn uptHandler = new UptHandlerStandIn();

	@Override
	public MAGHandlerStandIn getMagHandler() {
		return mAGHandler;
	}

	@Override
	public PICCHandlerStandIn getPiccHandler() {
		return pICCHandler;
	}

	@Override
	public ICHandlerStandIn getIcHandler() {
		return iCHandler;
	}

	@Override
	public CommHandlerStandIn getCommHandler() {
		return commHandler;
	}

	@Override
	public DevinformHandlerStandIn getDevinformHandler() {
		return devinformHandler;
	}

	@Override
	public LcdHandlerStandIn getLcdHandler() {
		return lcdHandler;
	}

	@Override
	public PedHandlerStandIn getPedHandler() {
		return pedHandler;
	}

	@Override
	public PrinterHandlerStandIn getPrinterHandler() {
		return printerHandler;
	}

	@Override
	public Rs232HandlerStandIn getRs232Handler() {
		return rs232Handler;
	}

	@Override
	public SystemHandlerStandIn getSystemHandler() {
		return systemHandler;
	}

	@Override
	public ScanHandlerStandIn getScanHandler() {
		return scanHandler;
	}

	@Override
	public HsmHandlerStandIn getHsmHandler() {
		return hsmHandler;
	}

	@Override
	public SignHandlerStandIn getSignHandler() {
		return signHandler;
	}

	@Override
	public TaxControlHandleStandIn getTaxControlHandle() {
		return taxControlHandle;
	}

	@Override
	public At88scXXHandlerStandIn getAt88scXXHandler() {
		return at88scXXHandler;
	}

	@Override
	public At24cXXHandlerStandIn getAt24cXXHandler() {
		return at24cXXHandler;
	}

	@Override
	public ApnHandlerStandIn getApnHandler() {
		return apnHandler;
	}

	@Override
	public ContactlessHandlerStandIn getContactlessHandler() {
		return contactlessHandler;
	}

	@Override
	public SmHandlerStandIn getSmHandler() {
		return smHandler;
	}

	@Override
	public WIFIProbeHandlerStandIn getWifiProbeHandler() {
		return wIFIProbeHandler;
	}

	@Override
	public FingerHandlerStandIn getFingerHandler() {
		return fingerHandler;
	}

	@Override
	public FiscalHandlerStandIn getFiscalHandler() {
		return fiscalHandler;
	}

	@Override
	public LocationHandlerStandIn getLocationHandler() {
		return locationHandler;
	}

	@Override
	public AuthFaceHandlerStandIn getAuthFaceHandler() {
		return authFaceHandler;
	}

	@Override
	public NumKeyBoardHandlerStandIn getNumKeyBoardHandler() {
		return numKeyBoardHandler;
	}

	@Override
	public DesfireHandlerStandIn getDesfireHandler() {
		return desfireHandler;
	}

	@Override
	public MemCardHandlerStandIn getMemCardHandler() {
		return memCardHandler;
	}

	@Override
	public SerialPortHandlerStandIn getSerialPortHandler() {
		return serialPortHandler;
	}

	@Override
	public UptHandlerStandIn getUptHandler() {
		return uptHandler;
	}
}
