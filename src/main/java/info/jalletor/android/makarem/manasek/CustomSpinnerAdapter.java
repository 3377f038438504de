package info.jalletor.android.makarem.manasek;

public class CustomSpinnerAdapter {}
