package dordefen.sipconcepts.vdr.hrdk.com.comhrdkvdrsipconceptsmoneymarketfunds;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.hrdk.vdr.sipconcepts.dordefen.permission.C2D_MESSAGE";
    }
}
