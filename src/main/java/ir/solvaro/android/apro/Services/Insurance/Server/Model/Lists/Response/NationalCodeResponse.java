package ir.solvaro.android.apro.Services.Insurance.Server.Model.Lists.Response;

/**
 * Reply to plan/user. Only its arrival is used: GetDetailFragment hides its progress overlay.
 */
public class NationalCodeResponse
{
}
